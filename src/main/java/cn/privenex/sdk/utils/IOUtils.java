package cn.privenex.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流工具
 */
public class IOUtils {

    /**
     * 安静关闭, null与关闭异常都忽略
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Reads to end of stream without closing it; the caller owns the stream.
     */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        // Bytes are decoded only after everything is read, so a UTF-8 character split across
        // buffers stays intact.
        return new String(baos.toByteArray(), "utf-8");
    }
}
