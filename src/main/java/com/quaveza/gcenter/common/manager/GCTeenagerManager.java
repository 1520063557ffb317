/*
 * Singleton that shows the teen-protection and real-name identity dialogs and starts the identity
 * and teen-mode screens through ProxyActivityManager. The no-argument overloads act on the
 * Activity last passed to init, and only when GCViewTools.checkActivityExist accepts it. Each
 * dialog field caches a built dialog: a call reuses it while it is non-null, and its dismiss
 * listener sets it back to null so the next call builds a new one. certGuideDialog is shared by
 * the three identity variants and the guest play-time notice, so whichever of them was built first
 * is what a later call reshows. Button clicks report events through GBaseReport and may close the
 * app, reload user info or trigger a heartbeat.
 */
package com.quaveza.gcenter.common.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jifen.framework.core.utils.PreferenceUtil;
import com.quaveza.gcenter.base.activity.ProxyActivityManager;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.base.utils.GCThreadUtils;
import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.activity.GCCertActivityProxy;
import com.quaveza.gcenter.common.activity.GCTeenActivityProxy;
import com.quaveza.gcenter.common.common.GCSkinCommon;
import com.quaveza.gcenter.common.utils.GBaseReport;
import com.quaveza.gcenter.common.utils.GCStringSpan;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.view.GCIdentifyDialog;
import com.quaveza.gcenter.common.view.GCSkinDialog;
import com.quaveza.gcenter.sdk.GCenterSDK;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class GCTeenagerManager {

    /**
     * Holder idiom: the JVM initializes Inner only on the first call to get(), and class
     * initialization runs once under the JVM's lock, so the single instance is created lazily and
     * without explicit synchronization.
     */
    private static class Inner {
        private static GCTeenagerManager i = new GCTeenagerManager();
    }

    public static GCTeenagerManager get() {
        return Inner.i;
    }

    private GCTeenagerManager() {
    }

    /**
     * Held weakly so this process-wide singleton does not keep a finished Activity from being
     * garbage collected; written by init and read only through getActivity.
     */
    private WeakReference<Activity> weakReference;
    /**
     * Cached dialog; non-null means it was built and has not been dismissed yet. The listeners
     * inside it capture the Activity passed when it was built, not the one passed on later calls.
     */
    private Dialog teenGuideDialog;
    /**
     * Shared by createAndShowIdentifyDialog for all three connotation types and by
     * showGuestTimeAlter, so at most one identity dialog is referenced at a time.
     */
    private GCIdentifyDialog certGuideDialog;
    private Dialog teenTimeLimitDialog;
    private Dialog teenTimeLongLimitDialog;

    /**
     * Yields null both when init was never called and when the referenced Activity has already
     * been collected.
     */
    private Activity getActivity() {
        return weakReference == null ? null : weakReference.get();
    }

    private boolean checkActivity() {
        return GCViewTools.checkActivityExist(getActivity());
    }

    /**
     * Each call replaces the previous reference, so the no-argument overloads always target the
     * most recently registered Activity.
     */
    public void init(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    /*
     *********************************************** 青少年强提示 **********************************************
     */
    public void showTeenGuideDialog(Activity activity) {
        // Built only when no guide dialog is cached; otherwise the existing one is shown again and
        // the activity argument is not used.
        if (teenGuideDialog == null) {
            teenGuideDialog = new GCSkinDialog.Builder(activity)
                    .setMsg(activity.getResources().getString(R.string.gc_sdk_base_str_teen_protect))
                    .setIcon(R.drawable.gc_sdk_base_pic_teen_protect)
                    .setVerticalBtnGroup(true)
                    .setBtnA("进入青少年模式")
                    .setBtnB("我知道了")
                    .setBtnAClickListener(new GCSkinDialog.OnClickListener() {
                        @Override
                        public void onClick(GCSkinDialog dialog, View v) {
                            // The teen-mode screen is started before the dialog is cancelled, and
                            // both use the Activity captured when the dialog was built.
                            openTeenActivity(activity);
                            GCViewTools.cancelDialogSafe(teenGuideDialog);
                            GBaseReport.reportCertEvent("teen_guide_set", "click", null);
                        }
                    }).setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                        @Override
                        public void onClick(GCSkinDialog dialog, View v) {
                            GCViewTools.cancelDialogSafe(teenGuideDialog);
                            GBaseReport.reportCertEvent("teen_guide_i_know", "click", null);
                        }
                    }).setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing the cache here lets the next showTeenGuideDialog build a
                            // fresh dialog for the Activity passed then.
                            teenGuideDialog = null;
                            GBaseReport.reportCertEvent("teen_guide", "close", null);
                        }
                    }).setShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            // Records that the guide was actually displayed; this runs on show,
                            // not when the dialog is built.
                            GCUserInfoManager.get().markTeenGuideTipShow();
                            GBaseReport.reportCertEvent("teen_guide", "display", null);
                        }
                    }).build();
        }
        GCViewTools.showDialog(teenGuideDialog);
    }

    /**
     * 关闭弹窗
     */
    private void closeCertGuideDialog() {
        GCViewTools.cancelDialogSafe(certGuideDialog);
    }

    /*
     *********************************************** 实名认证指引 **********************************************
     */

    public void showCertGuideDialog(Activity activity) {
        // Type 1 selects the "not yet verified" text, an empty report prefix, and a left button
        // that depends on canSkipIdentify.
        createAndShowIdentifyDialog(activity, 1);
    }

    /*
     *********************************************** 青少年时间限制提醒 **********************************************
     */

    public void showTeenTimeLimitDialog() {
        // Does nothing when no usable Activity was registered through init.
        if (checkActivity()) {
            showTeenTimeLimitDialog(getActivity());
        }
    }

    public void showTeenTimeLimitDialog(Activity activity) {
        String certTile = "青少年保护提醒";
        String certDesc = "根据青少年防沉迷规则，当前时间段（22:00 — 次日8:00）您无法继续游戏。请合理安排游戏时间，劳逸结合。点击“确认”即可退出游戏，点击“设置”查看青少年模式详情。";
        // A configured title or description replaces the built-in one only when it is non-empty; a
        // null or "" value keeps the default.
        if (!TextUtils.isEmpty(GCmsConfigManager.get().getCertTitle())) {
            certTile = GCmsConfigManager.get().getCertTitle();
        }
        if (!TextUtils.isEmpty(GCmsConfigManager.get().getCertDesc())) {
            certDesc = GCmsConfigManager.get().getCertDesc();
        }
        // The config values are read on every call but used only while building, so a cached
        // dialog keeps its old text until it is dismissed.
        if (teenTimeLimitDialog == null) {
            teenTimeLimitDialog = new GCSkinDialog.Builder(activity).setIcon(R.drawable.gc_icon_clock)
                    .setTitle(certTile)
                    .setTitleColor(GCSkinCommon.title)
                    .setMsg(certDesc)
                    .setVerticalBtnGroup(false)
                    .setBtnA("设置")
                    .setBtnB("确认")
                    .setBtnAClickListener(new GCSkinDialog.OnClickListener() {

                        @Override
                        public void onClick(GCSkinDialog dialog, View v) {
                            GBaseReport.reportTeenProtectEvent("teen_time_limit_set", "click", null);
                            // "设置" opens teen mode and then cancels this dialog, so play continues
                            // behind the teen-mode screen.
                            openTeenActivity(activity);
                            GCViewTools.cancelDialogSafe(teenTimeLimitDialog);
                        }
                    })
                    .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                        @Override
                        public void onClick(GCSkinDialog dialog, View v) {
                            GBaseReport.reportTeenProtectEvent("teen_time_limit_exit_game", "click", null);
                            GCViewTools.cancelDialogSafe(teenTimeLimitDialog);
                            // "确认" cancels the dialog first, which fires the dismiss report, and
                            // then asks the SDK to close the app.
                            GCenterSDK.getInstance().closeApp();
                        }
                    })
                    .setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            GBaseReport.reportTeenProtectEvent("teen_time_limit", "close", null);
                            teenTimeLimitDialog = null;
                        }
                    })
                    .setShowListener(dialog -> GBaseReport.reportTeenProtectEvent("teen_time_limit", "display", null))
                    .build();
        }

        GCViewTools.showDialog(teenTimeLimitDialog);
    }

    public void showTeenTimeLongLimitDialog(String timeLimit) {
        if (checkActivity()) {
            showTeenTimeLongLimitDialog(getActivity(), timeLimit);
        }
    }

    public void showTeenTimeLongLimitDialog(Activity activity, String timeLimit) {
        if (teenTimeLongLimitDialog == null) {
            // timeLimit is inserted verbatim through %s: "3" gives "超过3小时", and null gives the
            // text "null". Because the message is built only here, a different timeLimit passed
            // while a dialog is cached is ignored.
            String msg = String.format("您当日游玩时长已累计超过%s小时，根据健康系统规则，您今日将无法登陆游戏。请合理安排游戏时间，劳逸结合。点击“确认”即可退出游戏，点击“设置”查看青少年模式详情。", timeLimit);
            teenTimeLongLimitDialog = new GCSkinDialog.Builder(activity).setIcon(R.drawable.gc_icon_clock)
                    .setTitle("青少年保护提醒")
                    .setTitleColor(GCSkinCommon.title)
                    .setMsg(msg)
                    .setBtnA("设置")
                    .setBtnB("确认")
                    .setBtnAClickListener(new GCSkinDialog.OnClickListener() {

                        @Override
                        public void onClick(GCSkinDialog dialog, View v) {
                            GBaseReport.reportTeenProtectEvent("teen_time_long_limit_set", "click", null);
                            // Unlike the night-time dialog, this button does not cancel the
                            // dialog, so it stays open underneath the teen-mode screen.
                            openTeenActivity(activity);
                        }
                    })
                    .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                        @Override
                        public void onClick(GCSkinDialog dialog, View v) {
                            GCViewTools.cancelDialogSafe(teenTimeLongLimitDialog);
                            GBaseReport.reportTeenProtectEvent("teen_time_long_limit_exit_game", "click", null);
                            GCenterSDK.getInstance().closeApp();
                        }
                    })
                    .setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            GBaseReport.reportTeenProtectEvent("teen_time_long_limit", "close", null);
                            teenTimeLongLimitDialog = null;
                        }
                    })
                    .setShowListener(dialog -> GBaseReport.reportTeenProtectEvent("teen_time_long_limit", "display", null))
                    .build();
        }

        GCViewTools.showDialog(teenTimeLongLimitDialog);
    }

    /*
     *********************************************** 逻辑代码 **********************************************
     */
    //打开实名认证的界面
    public void openCertActivity() {
        // No-argument form: runs only with a registered Activity and takes the path that reloads
        // user info without the teen prompt.
        if (checkActivity()) {
            openCertActivity(getActivity(), false);
        }
    }

    /**
     * 打开实名认证的界面
     */
    public void openCertActivity(final Activity activity, final boolean isFollowedByTeen) {
        // An empty Bundle; the proxy receives all of its behaviour through the callback.
        Bundle bundle = new Bundle();
        ProxyActivityManager.get().startActivity(activity, new GCCertActivityProxy(new IBase1CallBack<String>() {
            @Override
            public void onCallBack(final int code, final String s) {
                // Whatever the result code, the identity guide dialog is closed once the identity
                // screen reports back.
                closeCertGuideDialog();
                // A non-empty message is shown as a toast posted to the UI thread with a 30 ms
                // delay, because this callback may not run on the UI thread.
                if (!TextUtils.isEmpty(s)) {
                    GCThreadUtils.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GCViewTools.toast(activity, s);
                        }
                    }, 30L);
                }
                // isFollowedByTeen picks the follow-up: true reloads user info and then shows the
                // teen prompt, false only reloads user info.
                if (isFollowedByTeen) {
                    GCPlatformCallBack.get().loadUserInfoAndShowTeenAlter();
                } else {
                    GCUserInfoManager.get().loadUserInfo();
                }
            }
        }), bundle);
    }

    /**
     * 打开青少年模式的界面
     */
    public void openTeenActivity(Activity activity) {
        Bundle bundle = new Bundle();
        //启动青少年模式界面
        ProxyActivityManager.get().startActivity(activity, new GCTeenActivityProxy(new IBase1CallBack<String>() {
            @Override
            public void onCallBack(int code, String data) {
            }
        }), bundle);
    }

    /*
     *********************************************** 重新实名指引 **********************************************
     */
    public void showReAlterCertGuideDialog() {
        if (checkActivity()) {
            showReAlterCertGuideDialog(getActivity());
        }
    }

    /**
     * 重新认证弹窗展示
     *
     */
    public void showReAlterCertGuideDialog(final Activity activity) {
        // Type 2 selects the "verification failed" text and the "re_" report prefix.
        createAndShowIdentifyDialog(activity, 2);
    }

    /*
     *********************************************** 游客时间到了 **********************************************
     */
    public void showGuestTimeEndAlterCertGuideDialog() {
        // Same guard as checkActivity, but it reads the Activity once and reuses that same
        // reference.
        Activity activity = getActivity();
        if (GCViewTools.checkActivityExist(activity)) {
            showGuestTimeEndAlterCertGuideDialog(activity);
        }
    }

    /**
     * 游客到时提示的弹窗
     *
     */
    public void showGuestTimeEndAlterCertGuideDialog(final Activity activity) {
        // Type 3 is the guest-timeout variant, which never offers a skip.
        createAndShowIdentifyDialog(activity, 3);
    }

    /**
     * connotationType 1 gives prefix "", type 2 gives "re_", and any other value gives "guest_"
     * with skipping forced off. For example, with type 2 and canSkip true, the left button reads
     * "跳过" and reports "re_cert_guide_skip".
     */
    private void createAndShowIdentifyDialog(final Activity activity, final int connotationType) {
        // When a dialog is already cached, whether from another type or from showGuestTimeAlter,
        // connotationType is ignored and that dialog is reshown.
        if (certGuideDialog == null) {
            String reportSuffix;
            CharSequence content;
            // Skip permission is read once, at build time; a later change does not relabel a
            // cached dialog.
            boolean canSkip = GCUserInfoManager.get().canSkipIdentify();
            if (connotationType == 1) {
                reportSuffix = "";
                content = GCStringSpan.create()
                        .add("亲爱的用户：\n    您的账号")
                        .add("尚未进行实名认证", "#F67911")
                        .add("。根据国家相关法律规定，网络游戏用" +
                                "户需要使用有效身份证件进行实名注册才能登录游戏。")
                        .build();
            } else if (connotationType == 2) {
                reportSuffix = "re_";
                content = GCStringSpan.create()
                        .add("亲爱的用户：\n    您已提供的实名信息")
                        .add("未能通过认证", "#F67911")
                        .add("。根据国家相关法律规定，" +
                                "网络游戏用户需要使用有效身份证件进行实名注册才能登录游戏。")
                        .build();
            } else {
                reportSuffix = "guest_";
                // Guests who have used up their play time cannot skip, so the left button becomes
                // "退出" and closes the app.
                canSkip = false;
                content = GCStringSpan.create()
                        .add("亲爱的用户：\n    您已达到")
                        .add("60分钟游戏体验", "#F67911")
                        .add("时间上限。根据国家相关法律规定，需要您使用有效身份证进行实名认证后才能继续游戏。")
                        .build();
            }
            final String finalReportSuffix = reportSuffix;
            // canSkip is reassigned in the guest branch, so it is not effectively final and cannot
            // be captured by the anonymous callback; this copy fixes the value the callback sees.
            final boolean finalCanSkip = canSkip;
            certGuideDialog = new GCIdentifyDialog.Builder(activity)
                    .setTitle("实名认证")
                    .setMsg(content)
                    .setLeftBtn(canSkip ? "跳过" : "退出")
                    .setRightBtn("确认")
                    .setCallback(new GCIdentifyDialog.Callback() {
                        @Override
                        public void onLeftBtnClick() {
                            // The dialog is cancelled before the app is closed, so its close event
                            // is still reported.
                            GCViewTools.cancelDialogSafe(certGuideDialog);
                            if (finalCanSkip) {
                                GBaseReport.reportCertEvent(finalReportSuffix + "cert_guide_skip", "click", null);
                            } else {
                                GBaseReport.reportCertEvent(finalReportSuffix + "cert_guide_exit_game", "click", null);
                                GCenterSDK.getInstance().closeApp();
                            }
                        }

                        @Override
                        public void onRightBtnClick() {
                            GBaseReport.reportCertEvent(finalReportSuffix + "cert_guide_confirm", "click", null);
                            // The field may already have been cleared by the dismiss listener, so
                            // the call is guarded against null.
                            if (certGuideDialog != null) {
                                certGuideDialog.checkAndSendIdentification();
                            }
                        }

                        @Override
                        public void identifySuccess(String msg) {
                            GCViewTools.cancelDialogSafe(certGuideDialog);
                            GBaseReport.reportCertEvent(finalReportSuffix + "cert_guide_confirm", "success", null);
                            // On success the dialog is cancelled, user info is reloaded with the
                            // teen prompt, and a single heartbeat is sent immediately.
                            GCPlatformCallBack.get().loadUserInfoAndShowTeenAlter();
                            GCHeartBeatManager.get().heartBeatOnce();
                        }

                        @Override
                        public void identifyFailure(String msg) {
                            // On failure the dialog stays open so the user can retry; the message
                            // is shown as a toast and also sent as f_msg in the report.
                            GCViewTools.toast(activity, msg);
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("f_msg", msg);
                            GBaseReport.reportCertEvent(finalReportSuffix + "cert_guide_confirm", "failure", hashMap);
                        }
                    })
                    .setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing the shared field lets the next identity request build a
                            // dialog with its own type, text and report prefix.
                            certGuideDialog = null;
                            GBaseReport.reportCertEvent(finalReportSuffix + "cert_guide", "close", null);
                        }
                    })
                    .setShowListener(dialog -> {
                        // Marks the guide as shown only once it is actually displayed.
                        GCUserInfoManager.get().markCertGuideTipShow();
                        GBaseReport.reportCertEvent(finalReportSuffix + "cert_guide", "display", null);
                    })
                    .build();
        }
        GCViewTools.showDialog(certGuideDialog);
    }

    /**
     * Reads the flag that showGuestTimeAlter writes when its dialog is shown; it is false until
     * that has happened once.
     */
    public boolean hasGuestPlayTimeAlterShowed(Context context) {
        return PreferenceUtil.getBoolean(context, "key_cert_guest_play_alter_showed", false);
    }

    /**
     * Unlike createAndShowIdentifyDialog, this builds a new dialog on every call and stores it in
     * the shared certGuideDialog field. It has no edit field and no left button, so "我知道了" is the
     * only action.
     */
    public void showGuestTimeAlter(Activity activity) {
        certGuideDialog = new GCIdentifyDialog.Builder(activity).setTitle("实名认证提醒")
                .setHideEditField(true)
                .setHideLeftBtn(true)
                .setRightBtn("我知道了")
                .setMsg(GCStringSpan.create()
                        .add("亲爱的用户：\n    根据")
                        .add("国家新闻出版署", "#F67911")
                        .add("最新要求，用户需实名认证后方可进入游戏。游戏内现提供")
                        .add("60分钟游戏体验", "#F67911")
                        .add("时间，达到规定时间上限标准后，需您使用")
                        .add("有效身份证件", "#F67911")
                        .add("进行实名注册后。祝您生活愉快！")
                        .build())
                .setCallback(new GCIdentifyDialog.Callback() {
                    @Override
                    public void onRightBtnClick() {
                        GCViewTools.cancelSafe(certGuideDialog);
                        GBaseReport.reportCertEvent("guest_cert_play_time_alter", "click", null);
                    }
                }).setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        certGuideDialog = null;
                        GBaseReport.reportCertEvent("guest_cert_play_time_alter", "close", null);

                    }
                }).
                        setShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                // The flag is persisted as soon as the dialog is shown, so
                                // hasGuestPlayTimeAlterShowed returns true even if the user never
                                // taps the button.
                                PreferenceUtil.putBoolean(activity, "key_cert_guest_play_alter_showed", true);
                                GBaseReport.reportCertEvent("guest_cert_play_time_alter", "display", null);
                            }
                        })
                .build();

        GCViewTools.showDialog(certGuideDialog);
    }
}
