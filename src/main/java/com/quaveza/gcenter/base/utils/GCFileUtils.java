/*
 * Builds slash-joined paths and copies one asset file to a path on disk, replacing any file
 * already there.
 */
package com.quaveza.gcenter.base.utils;

import android.content.Context;

import com.jifen.framework.core.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GCFileUtils {

    public static void copyFileFromAsset(Context context, String src, String dst) {
        copyFileFromAsset(context, src, new File(dst));
    }

    /**
     * Adds a slash before a part only when the text so far is non-empty and does not end with one,
     * and removes one leading slash from each part. For example, join("a/", "/b", "c") gives
     * "a/b/c". A null part adds only the separator, so join("a", null) gives "a/", and join("",
     * "x") gives "x".
     */
    public static String join(String head, String... folder) {
        StringBuilder sb = new StringBuilder(head);
        for(String it : folder) {
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '/') {
                sb.append("/");
            }
            if (it != null) {
                sb.append(it.substring(it.startsWith("/") ? 1 : 0));
            }
        }
        return sb.toString();
    }

    /**
     * 复制assets目录下的文件到指定文件路径
     * @param context 上下文
     * @param src assets目录下的文件名
     * @param dst 指定需要复制到的文件的绝对路径
     */
    public static void copyFileFromAsset(Context context, String src, File dst) {
        try {
            // The asset is opened before anything else, so a missing asset throws before the
            // existing destination is deleted.
            InputStream is = context.getAssets().open(src);

            if (dst.exists()) {
                dst.delete();
            }
            // Creates any missing parent directories before copying.
            dst.getParentFile().mkdirs();

            FileUtil.copy(is, dst);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
