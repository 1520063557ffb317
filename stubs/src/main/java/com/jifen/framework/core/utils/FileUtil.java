// Stand-in for the maker's base library (com.jifen.framework.core): plain file copy, read, write
// and delete.
package com.jifen.framework.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static void copy(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            copy(in, dst);
        }
    }

    /**
     * Writes the whole stream into dst (replacing it) and closes the stream.
     */
    public static void copy(InputStream in, File dst) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    /**
     * The file's text as UTF-8, or null when it cannot be read.
     */
    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeText(File file, String text, String charset) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(charset));
        }
    }

    /**
     * Deletes everything under the directory; the directory itself stays only when keepDir is true.
     */
    public static void deleteDir(String path, boolean keepDir) {
        if (path == null) {
            return;
        }
        deleteDir(new File(path), keepDir);
    }

    private static void deleteDir(File dir, boolean keepDir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child, false);
                } else {
                    child.delete();
                }
            }
        }
        if (!keepDir) {
            dir.delete();
        }
    }
}
