package com.quaveza.gcenter.common.manager;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.jifen.framework.core.callback.ICallback;
import com.quaveza.gcenter.common.common.GCSkinCommon;
import com.quaveza.gcenter.common.utils.GBaseReport;
import com.quaveza.gcenter.common.utils.GCStringSpan;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.utils.GCWebTools;
import com.quaveza.gcenter.common.view.GCSkinDialog;
import com.quaveza.gcenter.sdk.GCenterSDK;

/**
 * 隐私协议弹框：未同意时，或安全模式下隐私政策在上次同意之后有更新时，请用户同意
 */
public class GCPrivacyManager {

    /**
     * callback 收到 true 为已同意(含之前已同意)，false 为不同意
     */
    public static void showPrivacyDialog(final Activity activity, final ICallback<Boolean> callback) {
        // An update counts only in security mode, when getLastedPrivacyVersion is greater than
        // getLastedPrivacyAgreeTime.
        boolean updated = GCenterSDK.getInstance().isInSecurityModel()
                && GCmsConfigManager.get().getLastedPrivacyVersion() > GCmsConfigManager.get().getLastedPrivacyAgreeTime(activity);
        // When the user has already agreed and there is no update, callback gets true at once and
        // no dialog is shown. callback must be non-null.
        if (GCenterSDK.getInstance().isUserPrivacyAllowed() && !updated) {
            callback.action(true);
            return;
        }
        SpannableStringBuilder msg = GCStringSpan.create()
                .add("欢迎使用！我们依据")
                .addClickableStr("《用户协议》", "#F67911", new GCStringSpan.Callback() {
                    @Override
                    public void onClick() {
                        GCWebTools.openUserProtocol(activity);
                    }
                })
                .add("和")
                .addClickableStr("《隐私政策》", "#F67911", new GCStringSpan.Callback() {
                    @Override
                    public void onClick() {
                        GCWebTools.openPrivacyProtocol(activity);
                    }
                })
                .add("收集和使用您的个人信息，用于提供游戏、登录、支付及账号安全服务。请您阅读并同意后开始使用。")
                .build();
        GCSkinDialog dialog = new GCSkinDialog.Builder(activity)
                .setTitle(updated ? "隐私政策更新" : "用户协议与隐私政策")
                .setMsg(msg)
                .setMsgColor(GCSkinCommon.text)
                .setVerticalBtnGroup(false)
                .setBtnA("不同意")
                .setBtnB("同意")
                .setBtnAClickListener(new GCSkinDialog.OnClickListener() {
                    @Override
                    public void onClick(GCSkinDialog dialog, View v) {
                        GCViewTools.cancelSafe(dialog);
                        // Refusing stores nothing, so the dialog appears again on the next call.
                        GBaseReport.reportGCSDKCommonEvent("gcenter_privacy", "do_refuse");
                        callback.action(false);
                    }
                })
                .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                    @Override
                    public void onClick(GCSkinDialog dialog, View v) {
                        GCViewTools.cancelSafe(dialog);
                        // The agreement is stored before the callback runs, so a callback that
                        // calls showPrivacyDialog again gets true immediately.
                        GCenterSDK.getInstance().setAccessUserPrivacyState(true);
                        GCmsConfigManager.get().markLastedPrivacyAgree(activity);
                        callback.action(true);
                    }
                })
                .build();
        // Without LinkMovementMethod the clickable spans in the message would not respond to taps.
        dialog.mMessage.setMovementMethod(LinkMovementMethod.getInstance());
        GCViewTools.showDialog(dialog);
    }
}
