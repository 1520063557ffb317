package com.telvovex.na.test.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 皮肤包压缩
 */
public class SkinZipUtils {

    /**
     * 把配置文件和图片按文件名平铺打进一个 zip（皮肤解压后按文件名在同一目录读取它们），
     * 已存在的目标文件会被覆盖。
     */
    public static void zipSkinResource(List<String> sources, String zipPath) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)))) {
            for (String source : sources) {
                File file = new File(source);
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        zip.write(buffer, 0, len);
                    }
                }
                zip.closeEntry();
            }
        }
    }
}
