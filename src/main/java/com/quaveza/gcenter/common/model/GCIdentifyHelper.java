/*
 * Validates the entered name and ID number, sends them through GCTeenApi and turns the response
 * into a success or failure call on IdentifyCallback. Each stage is reported through
 * GBaseReport.reportCertEvent. When the response status is 2, a dialog is shown first, and success
 * is delivered only after its button is pressed.
 */
package com.quaveza.gcenter.common.model;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.common.api.GCTeenApi;
import com.quaveza.gcenter.common.beans.GCSaveIdModel;
import com.quaveza.gcenter.common.common.GCSkinCommon;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.common.utils.GBaseReport;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.view.GCSkinDialog;

import java.util.HashMap;

public class GCIdentifyHelper {

    /**
     * Returns true only when the request was sent; the outcome arrives later through the callback.
     * All spaces are removed before the length checks, so "张 三" passes as two characters. A null
     * name or id throws NullPointerException.
     */
    public static boolean checkAndSendIdentification(Context context, String name, String id, IdentifyCallback callback) {
        boolean isSucc = false;
        String cleanName = name.replaceAll(" ", "");
        String cleanId = id.replaceAll(" ", "");
        if (cleanName.length() < 2) {
            GCViewTools.toast(context, "请输入真实姓名");
        } else if (cleanId.length() < 15) {
            GCViewTools.toast(context, "请输入有效身份证号");
        } else {
            isSucc = true;
            sendIdentificationInfo(context, cleanName, cleanId, callback);
        }
        return isSucc;
    }

    /**
     * The dialog is static so that its listeners can reach it. Both the button and dismissal clear
     * it.
     */
    private static Dialog centerDialog;

    private static void sendIdentificationInfo(final Context context, String name,
                                               String id, IdentifyCallback callback) {
        GBaseReport.reportCertEvent("gcenter_id_cert", "click", null);
        GCTeenApi.sendCertInfo(context, name, id, new IRequestCallback<BasicResponse<GCSaveIdModel>>() {
            @Override
            public void onFailed(BasicApiException throwable) {
                // A null exception falls back to the default message.
                String info = throwable != null ? throwable.message : "实名认证失败";
                HashMap<String, String> e = new HashMap<>();
                e.put("error_info", info);
                GBaseReport.reportCertEvent("gcenter_id_cert",
                        "failure",
                        e);
                // The callback must be non-null, since every outcome calls it without a check.
                callback.failure(info);
            }

            @Override
            public void onSuccess(BasicResponse<GCSaveIdModel> response) {
                GBaseReport.reportCertEvent("gcenter_id_cert", "success", null);
                // User info is reloaded for any successful response before the status is read,
                // including statuses that end in failure.
                GCUserInfoManager.get().loadUserInfo(null);
                if (response != null && response.data != null) {
                    // Status 0 succeeds with a message and status 4 with an empty one; status 2
                    // shows the dialog, and any other value fails.
                    if (response.data.edition_cert_status == 4 || response.data.edition_cert_status == 0) {
                        String msg = response.data.edition_cert_status == 0 ? "实名认证成功" : "";
                        callback.success(msg);
                    } else if (response.data.edition_cert_status == 2) {     // 需等待后台审核
                        centerDialog = new GCSkinDialog.Builder(context)
                                .setVerticalBtnGroup(true)
                                .setHideBtnA(true)
                                .setBtnB("我知道了")
                                .setMsg("您的实名信息已提交，平台将于24小时内完成信息审核，若审核不通过，您将需要重新进行实名信息认证；审核期间您可以正常进入游戏游玩！")
                                .setMsgColor(GCSkinCommon.text)
                                .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                                    @Override
                                    public void onClick(GCSkinDialog dialog, View v) {
                                        // The button closes the dialog and reports success. The
                                        // dismiss listener clears the field as well, so both paths
                                        // leave it null.
                                        GCViewTools.cancelDialogSafe(centerDialog);
                                        centerDialog = null;
                                        callback.success("");
                                    }
                                })
                                .setShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialog) {
                                        GBaseReport.reportCertEvent("gcenter_id_cert_dialog", "exposure", null);
                                    }
                                })
                                .setDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        centerDialog = null;
                                        GBaseReport.reportCertEvent("gcenter_id_cert_dialog", "close", null);
                                    }
                                })
                                .build();
                        GCViewTools.showDialog(centerDialog);
                    } else {
                        callback.failure("认证失败，请检查姓名/身份证是否输入正确，并重试");
                    }
                } else {
                    // This covers a null response and a response with null data.
                    callback.failure("服务器异常，请重试");
                }
            }

            @Override
            public void onCancel() {
                // A cancelled request is reported the same way as a failure, with a fixed network
                // message.
                HashMap<String, String> e = new HashMap<>();
                e.put("error_info", "网络取消");
                GBaseReport.reportCertEvent("gcenter_id_cert",
                        "failure",
                        e);
                callback.failure("网络异常，请稍后重试");
            }
        });
    }

    public interface IdentifyCallback {
        void success(String msg);

        void failure(String error);
    }
}
