package cn.privenex.sdk.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast提示, 可在任意线程调用
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, 1);
    }

    /**
     * 长提示连续显示times次
     */
    public static void showLong(Context context, String msg, int times) {
        show(context, msg, Toast.LENGTH_LONG, times);
    }

    private static void show(final Context context, final String msg, final int duration, final int times) {
        // A null context or message returns without a toast and without an error.
        if (context == null || msg == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Each pass queues its own toast, so times = 3 shows the same message three times
                // in a row.
                for (int i = 0; i < times; i++) {
                    Toast.makeText(context, msg, duration).show();
                }
            }
        };
        // On the main thread the toasts are queued before show returns. From any other thread they
        // are posted to the main handler and queued later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HandlerUtil.getMainHandler().post(r);
        }
    }
}
