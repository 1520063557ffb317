package com.quaveza.gcenter.common.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

/**
 * 系统权限的检查与申请：each request gets its own request code, and the host Activity's
 * onRequestPermissionsResult hands the answer back through handleResult.
 */
public class PermissionHelper {

    /**
     * Codes run from 0x4700 up to 0xFF00 and then start over. put replaces any callback still held
     * under a reused code.
     */
    private static final int BASE_REQUEST_CODE = 0x4700;
    private static int nextRequestCode = BASE_REQUEST_CODE;
    private static final SparseArray<ResultCallback> pending = new SparseArray<>();

    public static boolean checkPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android 6 every permission of the manifest is granted at install.
            return true;
        }
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the system for the permissions; the callback gets the system's answer, or every
     * permission granted before Android 6.
     */
    public static void request(Activity activity, String[] permissions, ResultCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every permission reads
            // as granted.
            int[] results = new int[permissions.length];
            callback.onResult(permissions, results);
            return;
        }
        int requestCode;
        // This is the same lock handleResult takes, so numbering and lookup do not interleave.
        synchronized (pending) {
            requestCode = nextRequestCode;
            // Codes stay below 0xFFFF as the framework requires.
            nextRequestCode = nextRequestCode >= 0xFF00 ? BASE_REQUEST_CODE : nextRequestCode + 1;
            pending.put(requestCode, callback);
        }
        // The callback runs only if the host activity forwards onRequestPermissionsResult to
        // handleResult.
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * A code that no request of this helper made is ignored.
     */
    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        ResultCallback callback;
        synchronized (pending) {
            // The entry is removed so each code answers once. A second result with the same code
            // finds nothing.
            callback = pending.get(requestCode);
            pending.remove(requestCode);
        }
        if (callback != null) {
            callback.onResult(permissions, grantResults);
        }
    }

    public interface ResultCallback {
        void onResult(String[] permissions, int[] grantResults);
    }
}
