package com.quaveza.gcenter.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 图片工具
 */
public class GCBitmapUtils {

    /**
     * 从文件解码图片，文件不存在或无法解码时返回 null
     */
    public static Bitmap decodeFile(File file) {
        // isFile is false both for directories and for missing paths, so either returns null.
        if (file == null || !file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
