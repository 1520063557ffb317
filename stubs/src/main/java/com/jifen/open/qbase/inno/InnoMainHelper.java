// Stand-in for the maker's quick-start base (com.jifen.open.qbase): holds callers back until the
// anti-fraud SDK (InnoMain, started by QuickSDK.initInnoSdk) reports its open id.
package com.jifen.open.qbase.inno;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class InnoMainHelper {

    public interface Callback {
        void onComplete(String openid, int isNew, String remark);
    }

    private static final List<Callback> waiting = new ArrayList<>();
    private static boolean complete;
    private static String openid;
    private static int isNew;
    private static String remark;

    /**
     * Runs the callback at once when the SDK is ready, else on the main thread once it is.
     */
    public static void waitInitComplete(Callback callback) {
        synchronized (InnoMainHelper.class) {
            if (!complete) {
                waiting.add(callback);
                return;
            }
        }
        callback.onComplete(openid, isNew, remark);
    }

    /** Called by QuickSDK when the anti-fraud SDK has reported. */
    public static void onInitComplete(String id, int newUser, String note) {
        final List<Callback> ready;
        synchronized (InnoMainHelper.class) {
            complete = true;
            openid = id;
            isNew = newUser;
            remark = note;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Callback callback : ready) {
                    callback.onComplete(openid, isNew, remark);
                }
            }
        });
    }
}
