package cn.privenex.sdk.receivers;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import cn.privenex.sdk.common.thread.ThreadPool;
import cn.privenex.sdk.utils.ContextUtils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 截屏监听：观察媒体库图片的变化，新增的图片名称或路径含 screenshot / 截屏 且在最近 10 秒内生成时，
 * 在主线程通知所有 ScreenShotListener。
 */
public class ScreenshotObserver {
    private static final long MAX_AGE_SECONDS = 10;
    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};

    private static final ScreenshotObserver sInstance = new ScreenshotObserver();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<ScreenShotListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mStarted;
    private String mLastShot;

    public interface ScreenShotListener {
        void screenShot();
    }

    public static ScreenshotObserver getInstance() {
        return sInstance;
    }

    /**
     * Starts watching external and internal images once; later calls do nothing.
     */
    public synchronized void startObserver() {
        if (mStarted) {
            return;
        }
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            return;
        }
        try {
            ContentObserver observer = new ContentObserver(mMainHandler) {
                @Override
                public void onChange(boolean selfChange, final Uri uri) {
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            checkLatestImage(uri);
                        }
                    });
                }
            };
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, observer);
            mStarted = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void addScreenShotListener(ScreenShotListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeScreenShotListener(ScreenShotListener listener) {
        mListeners.remove(listener);
    }

    private void checkLatestImage(Uri uri) {
        Context context = ContextUtils.getAppContext();
        if (context == null || uri == null || mListeners.isEmpty()) {
            return;
        }
        Cursor cursor = null;
        try {
            Uri table = uri.toString().startsWith(MediaStore.Images.Media.INTERNAL_CONTENT_URI.toString())
                    ? MediaStore.Images.Media.INTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            cursor = context.getContentResolver().query(table, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String name = cursor.getString(0);
            String path = cursor.getString(1);
            long dateAdded = cursor.getLong(2);
            String text = ((name == null ? "" : name) + "|" + (path == null ? "" : path)).toLowerCase(Locale.ROOT);
            boolean recent = Math.abs(System.currentTimeMillis() / 1000 - dateAdded) <= MAX_AGE_SECONDS;
            if (recent && (text.contains("screenshot") || text.contains("截屏"))) {
                synchronized (this) {
                    // the media store reports one capture several times (insert, then update)
                    if (text.equals(mLastShot)) {
                        return;
                    }
                    mLastShot = text;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ScreenShotListener listener : mListeners) {
                            listener.screenShot();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            // no permission to read the media store: screenshots go unnoticed
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
