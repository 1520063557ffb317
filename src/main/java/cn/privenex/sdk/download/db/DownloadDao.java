package cn.privenex.sdk.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.privenex.sdk.download.DownloadEntity;

/**
 * apk下载记录表(SQLite), 进程重启后可续传、可直接安装
 */
public class DownloadDao extends SQLiteOpenHelper {

    private static final String DB_NAME = "privenex_download.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "download";

    private static volatile DownloadDao instance;

    public static DownloadDao getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDao.class) {
                if (instance == null) {
                    instance = new DownloadDao(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DownloadDao(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (download_key TEXT PRIMARY KEY, download_url TEXT, file_path TEXT,"
                + " package_name TEXT, status INTEGER, current_bytes INTEGER, total_bytes INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * @return 没有记录时为null
     */
    public DownloadEntity queryByDownloadKey(String downloadKey) {
        Cursor cursor = getReadableDatabase().query(TABLE, null, "download_key=?", new String[]{downloadKey}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DownloadEntity entity = new DownloadEntity();
            entity.downloadKey = cursor.getString(cursor.getColumnIndex("download_key"));
            entity.downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
            entity.filePath = cursor.getString(cursor.getColumnIndex("file_path"));
            entity.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
            entity.status = cursor.getInt(cursor.getColumnIndex("status"));
            entity.currentBytes = cursor.getLong(cursor.getColumnIndex("current_bytes"));
            entity.totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"));
            return entity;
        } finally {
            cursor.close();
        }
    }

    /**
     * 新增或覆盖一条记录
     */
    public void save(DownloadEntity entity) {
        ContentValues values = new ContentValues();
        values.put("download_key", entity.downloadKey);
        values.put("download_url", entity.downloadUrl);
        values.put("file_path", entity.filePath);
        values.put("package_name", entity.packageName);
        values.put("status", entity.status);
        values.put("current_bytes", entity.currentBytes);
        values.put("total_bytes", entity.totalBytes);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
