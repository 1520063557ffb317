/*
 * Routes a part-time job ad's promote_info to a WeChat or QQ prompt dialog. jump picks the dialog
 * by type (0 WeChat, 1 QQ), copies promote_info.id to the clipboard, shows the prompt and then
 * closes the calling dialog. The getters map the same type code to an app label and to image file
 * names, and return an empty string for any other type.
 */
package cn.privenex.sdk.parttimejob;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.privenex.sdk.bean.response.AdsObject;

public class ParttimeHelper {


    /**
     * Does nothing when native_material or promote_info is missing, or when the type is neither 0
     * nor 1. The id is copied before the prompt is shown, so it is already on the clipboard when
     * the prompt appears.
     */
    public static void jump(Dialog partTimeJobDialog, Context context, AdsObject adsObject) {
        Dialog dialog = null;
                //微信
        if (adsObject!= null && adsObject.native_material != null && adsObject.native_material.promote_info != null) {
            if (adsObject.native_material.promote_info.type == 0) {
            dialog = new WxPromptDialog(context, WxPromptDialog.WxListener.getListener(context, adsObject));
                //QQ
        } else if (adsObject.native_material.promote_info.type == 1) {
            dialog = new QQPromptDialog(context, QQPromptDialog.WxListener.getListener(context, adsObject));
        }
            if (dialog != null) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", adsObject.native_material.promote_info.id);// 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                cm.setPrimaryClip(mClipData);
                dialog.show();
                // The calling dialog is dismissed only after the new prompt is shown, and only if
                // it is still showing. A null partTimeJobDialog is allowed.
                if (partTimeJobDialog != null && partTimeJobDialog.isShowing()) {
                    partTimeJobDialog.dismiss();
                }
            }
        }
    }


    /**
     * All four getters read promote_info without null checks, so native_material and promote_info
     * must be present. For example, type 1 gives "QQ" here and "bg_job_state_qq_1.png" from
     * getStepPic.
     */
    public static String getJumpAppName(AdsObject adsObject) {
        return adsObject.native_material.promote_info.type == 0 ? "微信" : (adsObject.native_material.promote_info.type == 1 ? "QQ": "");
    }

    public static String getStepPic(AdsObject adsObject) {
        return adsObject.native_material.promote_info.type == 0 ? "bg_job_state_1.png" : (adsObject.native_material.promote_info.type == 1 ? "bg_job_state_qq_1.png": "");
    }

    public static String getJumpPic(AdsObject adsObject) {
        return adsObject.native_material.promote_info.type == 0 ? "bg_job_jump_wx.png" : (adsObject.native_material.promote_info.type == 1 ? "bg_job_jump_qq.png": "");
    }


    public static String getCopyPic(AdsObject adsObject) {
        return adsObject.native_material.promote_info.type == 0 ? "bg_job_copy_wx.png" : (adsObject.native_material.promote_info.type == 1 ? "bg_job_copy_qq.png": "");
    }

}
