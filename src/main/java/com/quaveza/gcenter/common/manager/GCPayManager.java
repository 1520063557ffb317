/*
 * Starts game payments, tracks the pending order, and reports one result back to the caller's
 * IPayCallBack. pay() either runs a limit check or asks the server for an order, and both routes
 * can end in qttPay. qttPay opens a web pay page and stores the caller's callback under the
 * payment id. Results come back through EventBus MessageEvents, or through onResume, which polls
 * the backend on a short retry schedule. callBack() delivers the outcome and clears that stored
 * entry, so each stored callback fires at most once.
 */
package com.quaveza.gcenter.common.manager;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jifen.bridge.base.MessageEvent;
import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.ActivityUtil;
import com.jifen.framework.core.utils.AppUtil;
import com.jifen.framework.core.utils.JSONUtils;
import com.jifen.framework.core.utils.PreferenceUtil;
import com.jifen.open.qbase.account.UserInfoManager;
import com.jifen.platform.log.LogUtils;
import com.jifen.qu.open.single.utils.ClipboardUtil;
import com.quaveza.gcenter.base.activity.ProxyActivityManager;
import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.base.interfaces.IBase2CallBack;
import com.quaveza.gcenter.base.utils.GCAppTools;
import com.quaveza.gcenter.base.utils.GCSdkTools;
import com.quaveza.gcenter.base.utils.GCThreadUtils;
import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.activity.GCPayActivityProxy;
import com.quaveza.gcenter.common.api.GBaseApi;
import com.quaveza.gcenter.common.api.GameCenterApi;
import com.quaveza.gcenter.common.beans.GCPayOrderIdEvent;
import com.quaveza.gcenter.common.beans.GCPayResultEvent;
import com.quaveza.gcenter.common.beans.GCPayResultModel;
import com.quaveza.gcenter.common.beans.PayLimitModel;
import com.quaveza.gcenter.common.beans.PayOrderModel;
import com.quaveza.gcenter.common.common.GCHosts;
import com.quaveza.gcenter.common.common.GCSkinCommon;
import com.quaveza.gcenter.common.interfaces.PayCallBackWrap;
import com.quaveza.gcenter.common.platform.IPlatform;
import com.quaveza.gcenter.common.platform.PlatformFactory;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.view.GCSkinDialog;
import com.quaveza.gcenter.sdk.entities.GCOrderInfo;
import com.quaveza.gcenter.sdk.entities.GCPayEntity;
import com.quaveza.gcenter.sdk.entities.GCPayInfo;
import com.quaveza.gcenter.sdk.interfaces.IPayCallBack;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GCPayManager {

    /**
     * Tag used by the log line in onMessageEvent.
     */
    private static final String TAG = GCPayManager.class.getSimpleName();
    /**
     * Delays in milliseconds before each status poll, so at most three polls happen per onResume:
     * after 200, then 1000, then 2800 ms.
     */
    private static final int[] LOAD_RETRY_TIMES = new int[]{200, 1 * 1000, 2800};

    /**
     * Maps payment_id to the entity built in qttPay, which carries the caller's callback. An entry
     * lives until callBack() removes it, and a repeated order id replaces the earlier entry.
     */
    private final HashMap<String, GCPayEntity> payEntitiesHolders = new HashMap<>();
    /**
     * Count of polls already scheduled, and also the index into LOAD_RETRY_TIMES (minus one) for
     * the next delay. Reset to 0 when polling starts or gives up.
     */
    private int loadPayRetryTime = 0;
    /**
     * At most one guest-warning dialog is kept; a new one cancels the previous one first.
     */
    private Dialog warnGuestLoginDialog = null;
    private Dialog payLimitDialog;
    /**
     * Built once on the first token timeout and then reused, so it stays bound to the activity
     * passed at that first call.
     */
    private GCSkinDialog gcLogoutDialog;
    /**
     * The single order currently being tracked. qttPay, onMessageEvent and callBack overwrite or
     * clear it, so only the latest order gets polled.
     */
    private GCPayOrderIdEvent payOrderIdEvent = null;

    private GCPayManager() {
        // Registering here ties the singleton to EventBus for the life of the process, so
        // onMessageEvent receives every posted MessageEvent.
        EventBus.getDefault().register(this);
    }

    public static GCPayManager getInstance() {
        // Inner is loaded on first call, which creates the one instance lazily.
        return Inner.i;
    }

    /**
     * 发起支付
     */
    public void pay(final Activity activity, final GCPayInfo payInfo, final IPlatform platform, final IPayCallBack callBack, final boolean interceptGuest) {

        // With market tag "qtt" the payment goes through the limit check and the web pay page. Any
        // other tag first asks the server for an order built from these params.
        if (TextUtils.equals(GCConfigManager.getMarketTag(), "qtt")) {
            checkPayLimit(activity, payInfo, interceptGuest, callBack);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("open_id", payInfo.getOpenId());
            params.put("cp_trade_no", payInfo.getOrderId());
            params.put("product_name", payInfo.getGoodsName());
            params.put("money", payInfo.getMoney() + "");
            params.put("notify_url", payInfo.getNotifyUrl());
            params.put("cp_ext", payInfo.getExtra());
            params.put("inner_ext", "");
            params.put("product_desc", payInfo.getGoodsDesc());
            // An empty string is sent when there is no platform user info, so the key is always
            // present.
            params.put("market_open_id", GCUserInfoManager.get().getPlatUserInfo() != null ? GCUserInfoManager.get().getPlatUserInfo().getUid() : "");
            params.put("zone_id", GCUserInfoManager.get().getServerId());
            params.put("role_id", GCUserInfoManager.get().getRoleId());
            params.put("cp_product_id", payInfo.getProductId());
            // Platform extras are merged last, so they override any key set above with the same
            // name.
            HashMap<String, String> platExtra = platform.getPayPlatExtra();
            if (platExtra != null) {
                params.putAll(platExtra);
            }

            GBaseApi.getOrderInfo(activity.getApplicationContext(), params, new IRequestCallback<BasicResponse<GCOrderInfo>>() {
                @Override
                public void onSuccess(BasicResponse<GCOrderInfo> orderInfoBasicResponse) {
                    // A missing response or a missing order both report result code 1 with no
                    // further action.
                    if (orderInfoBasicResponse == null) {
                        callBack.payResult(1, "支付失败");
                    } else if (orderInfoBasicResponse.data == null) {
                        callBack.payResult(1, "支付失败");
                    } else {
                        GCOrderInfo gcOrderInfo = orderInfoBasicResponse.data;
                        // The order keeps the original request so that platform.pay can read it.
                        gcOrderInfo.setRequest_params(payInfo);
                        // When is_spc is set the server order is not used for payment: the flow
                        // switches to the web pay page, calling the overload that does not
                        // intercept guests.
                        if (gcOrderInfo.isIs_spc()) {
                            GCPayManager.this.qttPay(activity, payInfo, callBack);
                        } else {
                            //当以上条件都不满足，认为是普通支付
                            PayCallBackWrap payCallBackWrap = new PayCallBackWrap(activity, callBack);
                            // The wrapper carries the server's inner trade number alongside the
                            // caller's callback into the platform's pay call.
                            payCallBackWrap.setInnerTradeNo(gcOrderInfo.getInner_trade_no());
                            platform.pay(activity, gcOrderInfo, payCallBackWrap);
                        }
                    }
                }

                @Override
                public void onFailed(BasicApiException throwable) {
                    callBack.payResult(1, "支付失败");
                    // Failure is reported first. Error code 61018 also shows the login-state
                    // dialog, whose cancel button logs the platform out.
                    if (throwable != null && throwable.code == 61018) {
                        tokenTimeOut(activity, platform);
                    }
                }

                @Override
                public void onCancel() {
                    callBack.payResult(1, "支付失败");
                }
            });
        }
    }

    /**
     * 支付前检查支付限额
     */
    private void checkPayLimit(final Activity activity, final GCPayInfo info, final boolean interceptGuest, final IPayCallBack callBack) {
        // Nothing is requested when validation fails; checkPayValid has already reported the error
        // code to the callback.
        if (checkPayValid(activity, info, interceptGuest, callBack)) {
            GameCenterApi.checkPayLimit(activity, info.getMoney(), new IRequestCallback<BasicResponse<PayLimitModel>>() {
                @Override
                public void onSuccess(final BasicResponse<PayLimitModel> response) {
                    // Only an explicit limit=true blocks the payment. A null response, a null data
                    // object, a failed request or a cancelled request all fall through to qttPay.
                    if (response != null && response.data != null && response.data.limit) {
                        String msg = response.data.msg;
                        if (TextUtils.isEmpty(msg)) {
                            msg = "您的支付已被限额";
                        }
                        // Any earlier limit dialog is cancelled so that only one is shown. On this
                        // branch the caller's callback is never invoked.
                        GCViewTools.cancelDialogSafe(payLimitDialog);
                        payLimitDialog = new GCSkinDialog.Builder(activity)
                                .setMsg(msg)
                                .setMsgColor(GCSkinCommon.text)
                                .setVerticalBtnGroup(true)
                                .setHideBtnA(true)
                                .setBtnB("我知道了")
                                .setBtnBClickListener((dialog, v) -> {
                                    // Tapping the button opens certification only when the server
                                    // flagged need_cert, then closes the dialog.
                                    if (response.data.need_cert) {
                                        GCTeenagerManager.get().openCertActivity();
                                    }
                                    GCViewTools.cancelDialogSafe(payLimitDialog);
                                })
                                .setDismissListener(dialog -> payLimitDialog = null)
                                .build();
                        GCViewTools.showDialog(payLimitDialog);
                    } else {
                        // qttPay validates again because it is public and can be reached directly.
                        // After a successful check here, that second check sees the same state.
                        qttPay(activity, info, interceptGuest, callBack);
                    }
                }

                @Override
                public void onFailed(BasicApiException e) {
                    qttPay(activity, info, interceptGuest, callBack);
                }

                @Override
                public void onCancel() {
                    qttPay(activity, info, interceptGuest, callBack);
                }
            });
        }
    }

    /**
     * 新支付页
     *
     * @param activity
     * @param info
     * @param interceptGuest 是否拦截游客
     * @param callBack
     */
    public void qttPay(Activity activity, GCPayInfo info, final boolean interceptGuest, IPayCallBack callBack) {
        // The configuration fields are filled in before validation. A null info skips this step
        // and is then rejected by checkPayValid with code -2.
        if (info != null) {
            info.setAppId(GCConfigManager.getAppId());
            info.setPlatform(GCConfigManager.getConfig().APP_PLATFORM);
            info.setGameName(GCConfigManager.getAppNameEn());
            info.setSource(GCConfigManager.getConfig().GAME_SOURCE);
            info.setTUid(GCSdkTools.getTUid());
            info.setDtu(AppUtil.getDtu(App.get()));
        }
        if (!checkPayValid(activity, info, interceptGuest, callBack)) {
            return;
        }
        // The configured product name wins; an empty one falls back to the app's display name.
        String productName = GCmsConfigManager.get().getPayProductName();
        GCPayEntity payEntity = new GCPayEntity();
        payEntity.app_id = GCmsConfigManager.get().getPayAppId();
        payEntity.channel_scene_id = GCmsConfigManager.get().getPaySceneId();
        payEntity.user_type = GCmsConfigManager.get().getPayUserType();
        payEntity.hidepayid = GCmsConfigManager.get().getPayHideWay();
        payEntity.ishidecoin = GCmsConfigManager.get().getPayHideCoin();
        payEntity.open_appid = GCConfigManager.getNativeId();
        payEntity.pl = GCConfigManager.getConfig().APP_PLATFORM;
        payEntity.ishidetitle = 1;
        payEntity.mid = UserInfoManager.getMemberId();
        payEntity.land = 0;
        payEntity.title = GCAppTools.getAppName(activity);
        if (TextUtils.isEmpty(productName)) {
            productName = payEntity.title;
        }
        payEntity.product_name = productName;
        payEntity.amount = info.getMoney();
        payEntity.open_id = info.getOpenId();
        payEntity.notice_url = "";
        payEntity.callBack = callBack;
        payEntity.log = "1";
        // Order info plus market, zone and role are flattened into a JSON string. A value that
        // JSONObject.put rejects is silently left out rather than aborting the payment.
        HashMap<String, Object> extra = info.toHashMap();
        extra.put("market", GCConfigManager.getMarketTag());
        extra.put("zone_id", GCUserInfoManager.get().getServerId());
        extra.put("role_id", GCUserInfoManager.get().getRoleId());
        JSONObject jsonObject = new JSONObject();
        for (String s : extra.keySet()) {
            try {
                jsonObject.put(s, extra.get(s));
            } catch (Exception e) {
            }
        }
        payEntity.extra = jsonObject.toString();
        // The caller's order id becomes payment_id, which is the key for payEntitiesHolders and
        // for every later result lookup.
        payEntity.payment_id = info.getOrderId();
        // The emulator flag comes from stored preferences and defaults to 0 when it was never
        // written.
        payEntity.setEmulator(PreferenceUtil.getInt(activity, "key_is_emulator", 0));

        String baseUrl;
        // Which page is used depends on useNewSailPage; that same switch later picks the backend
        // that loadPayStatus polls.
        if (useNewSailPage()) {
            baseUrl = GCHosts.getSailPageUrl();
        } else {
            baseUrl = GCHosts.PAY_URL;
        }
        // Only debug builds may replace the base URL with one saved under "DEMO_GC_PAY_URL", and
        // only when that saved value is non-empty.
        if (GCConfigManager.isDebug()) {
            String url = PreferenceUtil.getString(activity, "DEMO_GC_PAY_URL");
            if (!TextUtils.isEmpty(url)) {
                baseUrl = url;
            }
        }
        String url;
        // Parameters are joined with '&' if the base already has a query and with '?' otherwise.
        // So a base "…/pay" gives "…/pay?<params>&g_token=…" and a base "…/pay?a=1" gives
        // "…/pay?a=1&<params>&g_token=…".
        if (baseUrl.contains("?")) {
            url = baseUrl + "&" + payEntity.convent2Param() + "&g_token=" + GCUserInfoManager.get().getGToken();
        } else {
            url = baseUrl + "?" + payEntity.convent2Param() + "&g_token=" + GCUserInfoManager.get().getGToken();
        }
        GCPayActivityProxy payActivityProxy = new GCPayActivityProxy(url);
        ProxyActivityManager.get().startWebActivity(activity, payActivityProxy);
        // In debug builds the full URL is copied to the clipboard.
        if (GCConfigManager.isDebug()) {
            ClipboardUtil.setClipboardData(activity, url);
        }
        // The entity is registered only after the page is started. The tracked order is replaced
        // by one holding just the payment_id until an order-id event fills in the rest.
        payEntitiesHolders.put(payEntity.payment_id, payEntity);
        payOrderIdEvent = new GCPayOrderIdEvent();
        payOrderIdEvent.payment_id = payEntity.payment_id;
    }

    private void qttPay(Activity activity, GCPayInfo info, IPayCallBack callBack) {
        qttPay(activity, info, false, callBack);
    }

    /**
     * 检查GCPayInfo和IBaseCallBack是否是有效的
     *
     * @param info
     * @return 有效的 返回true，否则返回false
     */
    private boolean checkPayValid(Activity activity, GCPayInfo info, boolean interceptGuest, IPayCallBack baseCallBack) {
        // valid only becomes true on the fully logged-in, non-guest branch; every other branch
        // reports a negative code to the callback (when one is given) and returns false.
        boolean valid = false;
        // With no activity, -1 is reported and the method returns at once.
        if (activity == null) {
            if (baseCallBack != null) {
                baseCallBack.payResult(-1, "Activity上下文空异常");
            }
            return false;
        }
        if (info == null) {
            if (baseCallBack != null) {
                baseCallBack.payResult(-2, "支付参数空异常");
            }
        } else if (info.getMoney() <= 0) {
            if (baseCallBack != null) {
                baseCallBack.payResult(-3, "支付金额为0");
            }
        } else if (UserInfoManager.hasLogin() && GCUserInfoManager.get().isLogin()) {
            if (TextUtils.isEmpty(UserInfoManager.getMemberId())) {
                if (baseCallBack != null) {
                    baseCallBack.payResult(-4, "mid 为空");
                }
            } else if (UserInfoManager.getUserInfo().isGuestMode()) {
                //游客模式
                if (interceptGuest) {
                    if (baseCallBack != null) {
                        baseCallBack.payResult(-5, "游客模式下无法支付");
                    }
                } else {
                    if (baseCallBack != null) {
                        baseCallBack.payResult(-6, "游客模式下无法支付,即将提醒转正");
                    }
                    callLoginPage(activity);
                }
            } else {
                valid = true;
            }
        } else {
            if (baseCallBack != null) {
                baseCallBack.payResult(-4, "未登陆");
            }
        }
        return valid;
    }

    private void callLoginPage(Activity activity) {
        // The previous warning dialog is cancelled before a new one is built, so repeated guest
        // attempts never stack dialogs.
        GCViewTools.cancelDialogSafe(warnGuestLoginDialog);
        warnGuestLoginDialog = new GCSkinDialog.Builder(activity)
                .setVerticalBtnGroup(true)
                .setMsg("您正以游客模式游玩，为了保障您账户的资产安全，请您登录正式账户后进行充值。")
                .setMsgColor(GCSkinCommon.text)
                .setBtnA("暂不登录")
                .setBtnB("立即登录")
                .setBtnBClickListener((dialog, v) -> {
                    GCViewTools.cancelDialogSafe(warnGuestLoginDialog);
                    // Official login is started only if the activity still exists and a bridge is
                    // available; either way the dialog is closed and the reference cleared.
                    if (ActivityUtil.checkActivityExist(activity) && PlatformFactory.get().getQtrBridge() != null) {
                        PlatformFactory.get().getQtrBridge().officialLogin(activity, "", null);
                    }
                    warnGuestLoginDialog = null;
                })
                .setBtnAClickListener((dialog, v) -> {
                    GCViewTools.cancelDialogSafe(warnGuestLoginDialog);
                    warnGuestLoginDialog = null;
                })
                .build();
        GCViewTools.showDialog(warnGuestLoginDialog);
    }

    /**
     * Reports the result for payment_id and removes its entity, so a second call with the same id
     * finds nothing and invokes no callback. Success is code 0, failure code 1. The tracked order
     * is cleared only if it belongs to this id.
     */
    public void callBack(boolean isSuc, String payment_id) {
        if (payEntitiesHolders.containsKey(payment_id)) {
            GCPayEntity payEntity = payEntitiesHolders.remove(payment_id);
            if (payEntity != null && payEntity.callBack != null) {
                if (isSuc) {
                    payEntity.callBack.payResult(0, "支付成功");
                } else {
                    payEntity.callBack.payResult(1, "支付失败");
                }
            }
        }
        if (payOrderIdEvent != null && TextUtils.equals(payOrderIdEvent.payment_id, payment_id)) {
            payOrderIdEvent = null;
        }
    }

    /**
     * Runs on the main thread, so it touches the same fields as the UI-thread polling without
     * crossing threads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null && event.payload != null) {
            // Only success results are forwarded here. A failure event is ignored, and failure is
            // reported later when polling gives up or onResume finds no valid order.
            if (TextUtils.equals(event.eventKey, "GCPayResultEvent")) {
                GCPayResultEvent resultEvent = JSONUtils.toObj(event.payload.toString(), GCPayResultEvent.class);
                if (resultEvent != null && resultEvent.isPaySuccess()) {
                    callBack(resultEvent.isPaySuccess(), resultEvent.payment_id);
                }
            } else if (TextUtils.equals(event.eventKey, "GCPayOrderIdEvent")) {
                // An order-id event replaces the tracked order with the server's data and marks
                // payWay 0. onResume needs this before it polls.
                payOrderIdEvent = JSONUtils.toObj(event.payload.toString(), GCPayOrderIdEvent.class);
                payOrderIdEvent.payWay = 0;
                LogUtils.i(TAG, "paymentId >>> " + payOrderIdEvent.payment_id + "    orderId >>> " + payOrderIdEvent.order_id + "  errorMsg >>> " + payOrderIdEvent.error_msg);
            } else if (TextUtils.equals(event.eventKey, "GC_MINI_PROGRAM_PAY_EVENT")) {
                // A mini-program event is tracked with payWay 1 and opens the mini program through
                // the bridge. Its callbacks are empty, so the outcome is learned only by polling
                // on resume.
                payOrderIdEvent = JSONUtils.toObj(event.payload.toString(), GCPayOrderIdEvent.class);
                payOrderIdEvent.payWay = 1;
                if (PlatformFactory.get().getQtrBridge() != null) {
                    PlatformFactory.get().getQtrBridge().openWxMiniProgram(payOrderIdEvent.origin_id, payOrderIdEvent.path, payOrderIdEvent.type, new IBase2CallBack<String>() {
                        @Override
                        public void success(int code, String path) {
                        }

                        @Override
                        public void failure(int code) {
                        }
                    });
                }

            }
        }
    }

    /**
     * For a valid tracked order, polling restarts from the first delay. Otherwise failure is
     * reported at once for the tracked payment id, or for "" when there is none.
     */
    public void onResume() {
        if (payOrderIdEvent != null && payOrderIdEvent.isValid()) {
            loadPayRetryTime = 0;
            handleLoadPayRetry();
        } else {
            callBack(false, payOrderIdEvent == null ? "" : payOrderIdEvent.payment_id);
        }
    }

    /**
     * Each poll leads either to callBack(true, …) or to handleLoadPayRetry, which schedules the
     * next poll or reports failure once the retries run out.
     */
    private void loadPayStatus() {
        if (payOrderIdEvent != null && payOrderIdEvent.isValid()) {
            if (useNewSailPage()) {
                // The ids are copied into locals so that the response is matched against the order
                // that was polled, even if the tracked event changes meanwhile.
                String orderId = payOrderIdEvent.order_id;
                String paymentId = payOrderIdEvent.payment_id;
                System.out.println("----xk----:" + SystemClock.elapsedRealtime());
                GameCenterApi.loadGCenterPayResult(App.get(), orderId, new IRequestCallback<BasicResponse<GCPayResultModel>>() {
                    @Override
                    public void onSuccess(BasicResponse<GCPayResultModel> response) {
                        if (response != null && response.data != null) {
                            // Status 1 means paid on the new page's backend; any other status or
                            // an empty response leads to another retry.
                            if (response.data.status == 1) {
                                callBack(true, paymentId);
                                return;
                            }
                        }
                        handleLoadPayRetry();
                    }

                    @Override
                    public void onFailed(BasicApiException e) {
                        handleLoadPayRetry();
                    }

                    @Override
                    public void onCancel() {
                        handleLoadPayRetry();
                    }
                });
            } else {
                GameCenterApi.loadPayResultOk3(payOrderIdEvent.order_id, GCmsConfigManager.get().getPayAppId(), new IBase1CallBack<BasicResponse<PayOrderModel>>() {
                    @Override
                    public void onCallBack(int code, BasicResponse<PayOrderModel> response) {
                        if (response != null && response.data != null) {
                            // On the older backend the returned order_no must equal the tracked
                            // order id and the status must be 4. The field is read again here when
                            // the response arrives.
                            if (TextUtils.equals(response.data.order_no, payOrderIdEvent.order_id) && response.data.status == 4) {
                                callBack(true, payOrderIdEvent.payment_id);
                                return;
                            }
                        }
                        handleLoadPayRetry();
                    }
                });
            }
        } else {
            handleLoadPayRetry();
        }
    }

    private void handleLoadPayRetry() {
        // Retries continue only while delays remain and the tracked payment id still has a stored
        // entity. Once callBack() has removed it, polling stops and the failure call below finds
        // nothing to notify.
        if (loadPayRetryTime < LOAD_RETRY_TIMES.length && payOrderIdEvent != null && checkPaymentIdValid(payOrderIdEvent.payment_id)) {
            // The count is incremented before it is used as an index, so the first retry waits
            // LOAD_RETRY_TIMES[0] = 200 ms and the third waits 2800 ms.
            loadPayRetryTime++;
            GCThreadUtils.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadPayStatus();
                }
            }, LOAD_RETRY_TIMES[loadPayRetryTime - 1]);
        } else {
            // Giving up resets the counter and reports failure for the tracked payment id.
            loadPayRetryTime = 0;
            callBack(false, payOrderIdEvent == null ? "" : payOrderIdEvent.payment_id);
        }
    }

    public boolean checkPaymentIdValid(String paymentId) {
        // Valid means non-empty, present in the map and not mapped to null.
        return !TextUtils.isEmpty(paymentId)
                && payEntitiesHolders.containsKey(paymentId)
                && payEntitiesHolders.get(paymentId) != null;
    }

    public GCPayOrderIdEvent getPayOrderIdEvent() {
        return payOrderIdEvent;
    }

    private static class Inner {
        public static final GCPayManager i = new GCPayManager();
    }

    private void tokenTimeOut(Activity activity, final IPlatform platform) {
        if (activity == null || platform == null) {
            return;
        }

        // The dialog is built once and only re-shown afterwards. Cancel logs the platform out and
        // confirm just closes the dialog.
        if (gcLogoutDialog == null) {
            gcLogoutDialog = new GCSkinDialog.Builder(activity)
                    .setVerticalBtnGroup(false)
                    .setTitle("登录状态提醒")
                    .setMsg(activity.getResources().getString(R.string.gc_str_token_failure))
                    .setBtnB("确定")
                    .setBtnA("取消")
                    .setBtnAClickListener((dialog, v) -> platform.logout())
                    .setBtnBClickListener((dialog, v) -> {
                        GCViewTools.cancelSafe(gcLogoutDialog);
                    })
                    .build();
        }
        GCViewTools.showDialog(gcLogoutDialog);
    }

    public boolean useNewSailPage() {
        // Returns true for every app id except the literal "YOUR_APP_ID". It throws if
        // GCConfigManager.getAppId() returns null.
        return !(GCConfigManager.getAppId().equals("YOUR_APP_ID"));
    }
}
