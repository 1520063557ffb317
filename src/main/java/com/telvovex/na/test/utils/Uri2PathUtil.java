package com.telvovex.na.test.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.jifen.framework.core.utils.FileUtil;

import java.io.File;

/**
 * 把相册等选择器返回的 Uri 转成本地文件路径
 */
public class Uri2PathUtil {

    /**
     * file:// 直接取路径；content:// 先向 ContentResolver 查询文件路径（_data），
     * 提供方没有路径时把内容复制到应用缓存目录（保留原文件名），返回副本路径；失败返回 null。
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String data = queryColumn(resolver, uri, MediaStore.MediaColumns.DATA);
        if (!TextUtils.isEmpty(data) && new File(data).exists()) {
            return data;
        }
        String name = queryColumn(resolver, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File copy = new File(context.getCacheDir(), new File(name).getName());
        try {
            FileUtil.copy(resolver.openInputStream(uri), copy);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String queryColumn(ContentResolver resolver, Uri uri, String column) {
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // 提供方不支持该列
        }
        return null;
    }
}
