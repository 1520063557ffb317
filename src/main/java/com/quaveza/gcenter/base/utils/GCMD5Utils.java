package com.quaveza.gcenter.base.utils;

import android.content.Context;

import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 摘要，小写十六进制
 */
public class GCMD5Utils {

    /**
     * @return the digest of the asset file, or null when it cannot be read
     */
    public static String getMd5OfAssetFile(Context context, String assetName) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = context.getAssets().open(assetName)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The file is read in 8 KB chunks, so a large asset is never held in memory whole.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5(String text) {
        try {
            // UTF-8 is fixed, so the digest matches on every device. A null text throws inside the
            // try and yields null.
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
