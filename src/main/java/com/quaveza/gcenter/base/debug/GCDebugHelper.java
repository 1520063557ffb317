package com.quaveza.gcenter.base.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Toast;

import com.quaveza.gcenter.base.utils.GCThreadUtils;
import com.quaveza.gcenter.sdk.GCenterSDK;

import java.util.HashMap;

/**
 * Messages for the integrating developer, shown only in debug mode: error dialogs kept by code so
 * they can be cancelled when the condition clears, and toasts.
 */
public class GCDebugHelper {

    /**
     * Read and written only inside runOnUiThread, so it needs no lock.
     */
    private static final HashMap<String, Dialog> dialogs = new HashMap<>();

    public static void showErrorMsg(final Activity activity, final String code, final String title, final String msg) {
        if (activity == null || !GCenterSDK.getInstance().isDebugModel()) {
            return;
        }
        GCThreadUtils.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One dialog per code. Another call with a code already kept is dropped.
                if (activity.isFinishing() || dialogs.containsKey(code)) {
                    return;
                }
                Dialog dialog = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage("[" + code + "] " + msg)
                        .setPositiveButton("确定", null)
                        .create();
                // The entry stays after the user closes the dialog, so the same code is not shown
                // again until cancelDialog removes it.
                dialogs.put(code, dialog);
                dialog.show();
            }
        });
    }

    /**
     * This is not gated by debug mode. It does nothing when no dialog is kept under the code.
     */
    public static void cancelDialog(final String code) {
        GCThreadUtils.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = dialogs.remove(code);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    public static void toastMsg(final Activity activity, final String msg) {
        if (activity == null || !GCenterSDK.getInstance().isDebugModel()) {
            return;
        }
        GCThreadUtils.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
