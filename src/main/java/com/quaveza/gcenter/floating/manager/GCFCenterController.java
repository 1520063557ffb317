/*
 * Overlays a float view on an Activity's content frame and routes that view's click callbacks to
 * event reporting, account, teen-mode, web-page and gift actions. While attached, it feeds the
 * view with dot info pushed by the heartbeat manager. attachToActivity adds the view, registers
 * the dot watcher and requests one heartbeat. detachFromActivity removes the float views,
 * unregisters the watcher and clears the valid flag, and the flag is never set back, so later
 * attach calls do nothing. Activity resume and pause are forwarded to the view.
 */
package com.quaveza.gcenter.floating.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.common.beans.GCFloatDotBean;
import com.quaveza.gcenter.common.manager.GCHeartBeatManager;
import com.quaveza.gcenter.common.manager.GCTeenagerManager;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.common.module.dialog.GCBaseLoading;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.utils.GCWebTools;
import com.quaveza.gcenter.common.view.GCSkinDialog;
import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.api.GCFloatApi;
import com.quaveza.gcenter.floating.api.bean.GiftCodeBean;
import com.quaveza.gcenter.floating.interfaces.ILifeCycle;
import com.quaveza.gcenter.floating.utils.GCFloatWebUtils;
import com.quaveza.gcenter.floating.utils.GFEventReporter;
import com.quaveza.gcenter.floating.view.GCFloatView;
import com.quaveza.gcenter.floating.view.bar.item.GFBarItemData;
import com.quaveza.gcenter.floating.view.pages.IFCenterListener;
import com.quaveza.gcenter.login.GCLoginManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Des: 附加在 Activity 上的每个用户中心控制器
 */
public class GCFCenterController implements ILifeCycle {

    private final Activity activity;
    /**
     * The default bar item list is shared with the float view, and onPageChanged indexes into it
     * by page index to read the bar name it reports.
     */
    private final ArrayList<GFBarItemData> data;
    private final GCFloatView floatView;
    /**
     * Created lazily on the first gift-code request and then reused for every later request by
     * this controller.
     */
    private GCBaseLoading loadingDialog;
    /**
     * Starts true and is cleared only in detachFromActivity, with no path back to true.
     */
    private boolean valid = true;

    /**
     * The listener field initializer runs before this constructor body in Java, so the view
     * receives a non-null listener. The data list is built first because the view takes it; the
     * view is not added to any layout here.
     */
    public GCFCenterController(Activity activity) {
        this.activity = activity;
        this.data = GFBarItemData.createDefault();
        this.floatView = new GCFloatView(activity, data, ifCenterListener);
    }

    public void showFloatCenter() {
        floatView.showFloatCenter();
    }

    public void hideFloatCenter() {
        floatView.hideFloatCenter();
    }

    public void attachToActivity() {
        // This guard returns when a float view is already attached or the controller is invalid,
        // so the view is never added twice.
        if (isAttached() || !valid) {
            return;
        }

        // If the activity is gone, nothing is added and no watcher is registered.
        if (!GCViewTools.checkActivityExist(activity)) {
            return;
        }

        // The content frame holds the activity's layout. Adding a MATCH_PARENT child on top
        // overlays the float view across the whole screen.
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            content.addView(floatView, params);
            GFEventReporter.reportEvent("float_ball", "exposure");

            // The watcher is registered before the single heartbeat is requested, so it is already
            // in place when that heartbeat's dot info is delivered.
            GCHeartBeatManager.get().registerFloatDotWatcher(dotInfoWatcher);
            GCHeartBeatManager.get().heartBeatOnce();
        }

    }

    /**
     * Runs only when isAttached finds a float view; otherwise valid stays true. Every GCFloatView
     * child of the parent is removed, not just this controller's.
     */
    public void detachFromActivity() {
        if (isAttached()) {
            ViewParent parent = floatView.getParent();
            if (parent instanceof ViewGroup) {
                // Matches are collected first and removed in a second loop, because removing
                // inside the index loop would shift later children down and skip some of them.
                ArrayList<View> deleteViews = new ArrayList<>();
                ViewGroup parentView = (ViewGroup) parent;
                int childrenViewCount = parentView.getChildCount();
                for (int i = 0; i < childrenViewCount; i++) {
                    View child = parentView.getChildAt(i);
                    if (child instanceof GCFloatView) {
                        deleteViews.add(child);
                    }
                }

                for (View child : deleteViews) {
                    child.setVisibility(View.GONE);
                    parentView.removeView(child);
                }
            }

            // Stops heartbeat updates reaching a removed view. Clearing valid makes any later
            // attachToActivity return at its guard.
            GCHeartBeatManager.get().unregisterFloatDotWatcher(dotInfoWatcher);
            valid = false;
            GFEventReporter.reportEvent("float_ball", "close");
        }
    }

    /**
     * True if any GCFloatView sits directly in the content frame, not only this controller's view.
     * It is false when the activity no longer exists or has no content frame.
     */
    public boolean isAttached() {
        if (!GCViewTools.checkActivityExist(activity)) {
            return false;
        }

        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content != null) {
            int count = content.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = content.getChildAt(i);
                if (view instanceof GCFloatView) {
                    return true;
                }
            }
        }

        return false;
    }

    public GCFloatView getFloatView() {
        return floatView;
    }

    /**
     * Each handler reports a click event and then runs its action. Most of them also close the
     * expanded center.
     */
    private final IFCenterListener ifCenterListener = new IFCenterListener() {
        @Override
        public void onPageChanged(int preIndex, int curIndex) {
            // Out-of-range indexes are ignored. For example, with four bar items, curIndex 4 or -1
            // returns without reporting.
            if (curIndex >= data.size() || curIndex < 0) {
                return;
            }

            HashMap<String, String> extra = new HashMap<>();
            extra.put("bar_name", data.get(curIndex).name);
            GFEventReporter.reportEvent("float_bar", "click", extra);
            // Each valid page switch requests a heartbeat, which refreshes the dot info.
            GCHeartBeatManager.get().heartBeatOnce();
        }

        @Override
        public void onIdentifyClick() {
            GFEventReporter.reportEvent("float_id_verify", "click");
            GCTeenagerManager.get().showCertGuideDialog(activity);
            hideFloatCenter();
        }

        @Override
        public void onTeenProtectClick() {
            GFEventReporter.reportEvent("float_teen_mode", "click");
            GCTeenagerManager.get().openTeenActivity(activity);
            hideFloatCenter();
        }

        @Override
        public void onWithdrawClick() {
            GFEventReporter.reportEvent("float_with_draw", "click");
            GCWebTools.openCoinAccountCenter(activity);
            hideFloatCenter();
        }

        @Override
        public void onBindPhoneClick() {
            // An empty phone (null or "") leads to the bind flow; any stored phone leads to
            // unbind. Each branch reports its own event name.
            if (TextUtils.isEmpty(GCUserInfoManager.get().getPhone())) {
                GFEventReporter.reportEvent("float_bind_phone", "click");
                GCLoginManager.get().bindPhone(activity);
            } else {
                GFEventReporter.reportEvent("float_unbind_phone", "click");
                GCLoginManager.get().unBindPhone(activity);
            }
            hideFloatCenter();
        }

        @Override
        public void onSetPwdClick() {
            // The stored set-password flag decides between the change and the first-time set
            // flows.
            if (GCUserInfoManager.get().isSetPwd()) {
                GFEventReporter.reportEvent("float_change_pwd", "click");
                GCLoginManager.get().resetPassword(activity);
            } else {
                GFEventReporter.reportEvent("float_set_pwd", "click");
                GCLoginManager.get().setPassword(activity);
            }
            hideFloatCenter();
        }

        @Override
        public void onLogoutClick() {
            GFEventReporter.reportEvent("float_logout", "click");
            // The center is closed inside handleLogoutClick rather than here.
            handleLogoutClick();
        }

        @Override
        public void onFeedBackClick() {
            GFEventReporter.reportEvent("float_feed_back", "click");
            GCWebTools.openFeedBackCenter(activity);
            hideFloatCenter();
        }

        @Override
        public void onOpenGiftDetailClick(int giftId) {
            GFEventReporter.reportEvent("float_gift_detail", "click");
            GCFloatWebUtils.openGiftDetailPage(activity, giftId);
            hideFloatCenter();
        }

        @Override
        public void onGetGiftCDKeyClick(int giftId, IBase1CallBack<Boolean> callBack) {
            GFEventReporter.reportEvent("float_gift_receive", "click");
            // The callback only gets true, and only from a successful response; see getGiftCdKey.
            getGiftCdKey(giftId, callBack);
        }

        @Override
        public void onOpenGiftHistoryClick() {
            // Unlike the other actions, this reports no event and leaves the center open.
            GCFloatWebUtils.openGiftListPage(activity);
        }

        @Override
        public void onCouponTipClick() {
            // A one-button tip dialog: button A is hidden and button B only cancels it. The center
            // stays open underneath.
            GCViewTools.showDialog(new GCSkinDialog.Builder(activity)
                    .setTitle(activity.getResources().getString(R.string.gc_float_str_little_tips))
                    .setMsg(activity.getResources().getString(R.string.gc_float_str_coupon_tips))
                    .setVerticalBtnGroup(false)
                    .setHideBtnA(true)
                    .setBtnB(activity.getResources().getString(R.string.gc_float_str_i_know))
                    .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                        @Override
                        public void onClick(GCSkinDialog dialog, View v) {
                            GCViewTools.cancelSafe(dialog);
                        }
                    })
                    .build());
        }

        @Override
        public void onOpenNoticeDetailPage(String msg_type, int noticeId) {
            // The page is opened and the center closed before a notice-list exposure event is
            // reported with the notice id and type.
            GCFloatWebUtils.openNoticeDetailPage(activity, noticeId, msg_type);
            hideFloatCenter();

            HashMap<String, String> extra = new HashMap<>();
            extra.put("notice_id", String.valueOf(noticeId));
            extra.put("msg_type", msg_type);
            GFEventReporter.reportEvent("float_notice_list", "exposure", extra);
        }

        @Override
        public void onFloatCenterCloseClick() {
            hideFloatCenter();
        }

        @Override
        public void onFloatHideClick() {
            // Detaches completely instead of just closing the center, which leaves the controller
            // permanently invalid.
            detachFromActivity();
        }
    };

    /**
     * Null beans are skipped; the code argument is not used.
     */
    private final IBase1CallBack<GCFloatDotBean> dotInfoWatcher = new IBase1CallBack<GCFloatDotBean>() {
        @Override
        public void onCallBack(int code, GCFloatDotBean dotBean) {
            if (dotBean != null) {
                floatView.updateDotInfo(dotBean);
            }
        }
    };

    private void handleLogoutClick() {
        // The center is closed before the activity check, so it closes even when no dialog can be
        // shown.
        hideFloatCenter();

        if (!GCViewTools.checkActivityExist(activity)) {
            return;
        }

        // Button A cancels and reports cancel. Button B closes the dialog, reports confirm, then
        // logs out. The show listener reports exposure once the dialog is actually displayed.
        GCViewTools.showDialog(new GCSkinDialog.Builder(activity)
                .setVerticalBtnGroup(false)
                .setTitle(activity.getResources().getString(R.string.gc_float_str_center_logout))
                .setMsg(activity.getResources().getString(R.string.gc_float_str_center_logout_warn))
                .setBtnA("取消")
                .setBtnB("立即登出")
                .setBtnAClickListener(new GCSkinDialog.OnClickListener() {
                    @Override
                    public void onClick(GCSkinDialog dialog, View v) {
                        GFEventReporter.reportEvent("float_logout_pop", "cancel");
                        GCViewTools.cancelSafe(dialog);
                    }
                })
                .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                    @Override
                    public void onClick(GCSkinDialog dialog, View v) {
                        GCViewTools.cancelSafe(dialog);
                        GFEventReporter.reportEvent("float_logout_pop", "confirm");
                        GCLoginManager.get().logout();
                    }
                })
                .setShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        GFEventReporter.reportEvent("float_logout_pop", "exposure");
                    }
                })
                .build());
    }

    /**
     * When the activity is gone, this returns without showing the loading dialog or ever calling
     * callBack.
     */
    private void getGiftCdKey(final int giftId, final IBase1CallBack<Boolean> callBack) {
        if (!GCViewTools.checkActivityExist(activity)) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new GCBaseLoading(activity);
        }

        GCViewTools.showDialog(loadingDialog);

        // The numeric gift id is sent as its decimal string, for example 57 becomes "57".
        GCFloatApi.getGiftCode(activity, String.valueOf(giftId), new IRequestCallback<BasicResponse<GiftCodeBean>>() {
            @Override
            public void onSuccess(final BasicResponse<GiftCodeBean> response) {
                HashMap<String, String> extra = new HashMap<>();
                extra.put("gift_id", String.valueOf(giftId));
                GFEventReporter.reportEvent("float_gift_receive", "success", extra);

                // The caller is told of success (code 0, true) before the loading dialog closes
                // and before the code dialog is built.
                callBack.onCallBack(0, true);

                GCViewTools.cancelSafe(loadingDialog);
                // A response with a non-empty code shows a copy dialog and closes the center.
                // Without one, only a toast appears and the center stays open.
                if (response != null && response.data != null && !TextUtils.isEmpty(response.data.code)) {
                    GCViewTools.showDialog(new GCSkinDialog.Builder(activity)
                            .setTitle(activity.getResources().getString(R.string.gc_float_str_cd_key_tips))
                            .setMsg(String.format(activity.getString(R.string.gc_float_str_cd_key_format), response.data.code))
                            .setHideBtnA(true)
                            .setBtnB(activity.getResources().getString(R.string.gc_float_str_copy))
                            .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                                @Override
                                public void onClick(GCSkinDialog dialog, View v) {
                                    // If the clipboard service is null, nothing is copied and no
                                    // toast shows, but the dialog still closes and the copy event
                                    // is still reported.
                                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("GC_FLOAT_COPY", response.data.code);
                                    if (cm != null) {
                                        cm.setPrimaryClip(mClipData);
                                        GCViewTools.toast(activity, "已复制到粘贴板");
                                    }
                                    GCViewTools.cancelSafe(dialog);

                                    HashMap<String, String> extra = new HashMap<>();
                                    extra.put("gift_id", String.valueOf(giftId));
                                    GFEventReporter.reportEvent("float_gift_code", "copy", extra);
                                }
                            })
                            .build());

                    hideFloatCenter();
                } else {
                    GCViewTools.toast(activity, "领取成功");
                }
            }

            @Override
            public void onFailed(BasicApiException throwable) {
                GCViewTools.cancelSafe(loadingDialog);

                String message;
                // Falls back to a fixed retry message when the exception is null or has an empty
                // message. The same text is shown and reported as err_msg.
                if (throwable != null && !TextUtils.isEmpty(throwable.message)) {
                    message = throwable.message;
                } else {
                    message = "请求失败，请重试！";
                }

                GCViewTools.toast(activity, message);

                HashMap<String, String> extra = new HashMap<>();
                extra.put("gift_id", String.valueOf(giftId));
                extra.put("err_msg", message);
                GFEventReporter.reportEvent("float_gift_receive", "failure", extra);
            }

            // A cancelled request is reported as a failure with a fixed message. Neither this nor
            // onFailed invokes callBack.
            @Override
            public void onCancel() {
                GCViewTools.cancelSafe(loadingDialog);
                GCViewTools.toast(activity, "请求异常，请重试！");

                HashMap<String, String> extra = new HashMap<>();
                extra.put("gift_id", String.valueOf(giftId));
                extra.put("err_msg", "请求异常，请重试！");
                GFEventReporter.reportEvent("float_gift_receive", "failure", extra);
            }
        });
    }

    /**
     * Both lifecycle callbacks are passed straight to the float view, whether or not it is
     * attached.
     */
    @Override
    public void onActivityResume() {
        floatView.onActivityResume();
    }

    @Override
    public void onActivityPause() {
        floatView.onActivityPause();
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * False once detachFromActivity has run on an attached view.
     */
    public boolean isValid() {
        return valid;
    }
}
