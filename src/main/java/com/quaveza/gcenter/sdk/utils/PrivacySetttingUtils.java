package com.quaveza.gcenter.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.quaveza.gcenter.base.activity.GCPrivacyLandWebActivity;
import com.quaveza.gcenter.base.activity.GCPrivacyPortWebActivity;
import com.quaveza.gcenter.base.utils.GCAppTools;
import com.quaveza.gcenter.sdk.GCenterSDK;

/**
 * 隐私设置：查看隐私政策，或撤回对隐私协议的同意(同意状态保存在 SharedPreferences，下次启动时重新读取)
 */
public class PrivacySetttingUtils {

    public static void openPrivacySettings(final Activity activity, final String privacyPolicyUrl) {
        // Showing a dialog on a finishing activity can throw, so this returns silently instead.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The state is read once. The message and buttons do not update if it changes while the
        // dialog is open.
        boolean allowed = GCenterSDK.getInstance().isUserPrivacyAllowed();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("隐私设置")
                .setMessage(allowed ? "您已同意隐私政策" : "您尚未同意隐私政策")
                .setPositiveButton("关闭", null);
        // 隐私政策地址在配置加载前为空，此时不提供查看入口
        if (!TextUtils.isEmpty(privacyPolicyUrl)) {
            builder.setNeutralButton("查看隐私政策", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Orientation is checked at click time, so the page matches the app's
                    // orientation at that moment.
                    Class<?> clz = GCAppTools.isAppLandScape(activity) ? GCPrivacyLandWebActivity.class : GCPrivacyPortWebActivity.class;
                    Intent intent = new Intent(activity, clz);
                    intent.putExtra("pri_url", privacyPolicyUrl);
                    activity.startActivity(intent);
                }
            });
        }
        if (allowed) {
            builder.setNegativeButton("撤回同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This only revokes consent. No button in this dialog sets it back to true.
                    GCenterSDK.getInstance().setAccessUserPrivacyState(false);
                }
            });
        }
        builder.show();
    }
}
