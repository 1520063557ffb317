/*
 * Runs the SDK's login flow and its account dialogs from one shared instance. init stores a weak
 * reference to the host Activity and the IQttLoginCallback. login waits for InnoMainHelper to
 * finish, then reads GAME_LOGIN_MODEL to pick one path: the login page directly, a silent login
 * that falls back to the page, or a silent login that falls back to guest login and then to the
 * page. Success in the silent and guest paths ends in handleLoginSuccess, and cancelling the login
 * dialog ends in handleLoginCancel. The class also shows the bind-phone, password and
 * find-password dialogs, and it keeps dialog instances in fields so that a newer one replaces the
 * older one.
 */
package com.quaveza.gcenter.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jifen.framework.core.utils.ActivityUtil;
import com.jifen.framework.core.utils.PreferenceUtil;
import com.jifen.open.biz.account.UserModel;
import com.jifen.open.biz.login.LoginKit;
import com.jifen.open.biz.login.callback.IRequestCallback;
import com.jifen.open.biz.login.repository.GeneralResponse;
import com.jifen.open.qbase.account.UserInfoManager;
import com.jifen.open.qbase.account.UserInfoModel;
import com.jifen.open.qbase.inno.InnoMainHelper;
import com.quaveza.gcenter.base.debug.GCDebugHelper;
import com.quaveza.gcenter.base.utils.GQculogUtil;
import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.common.module.dialog.GCBaseLoading;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.view.GCSkinDialog;
import com.quaveza.gcenter.login.common.Common;
import com.quaveza.gcenter.login.dialogs.BindPhoneDialog;
import com.quaveza.gcenter.login.dialogs.FindPwdByPhoneDialog;
import com.quaveza.gcenter.login.dialogs.LoginDialog;
import com.quaveza.gcenter.login.dialogs.PwdResetDialog;
import com.quaveza.gcenter.login.dialogs.PwdSetDialog;
import com.quaveza.gcenter.login.helper.GCLoginEventReporter;
import com.quaveza.gcenter.login.helper.LoginHelper;
import com.quaveza.gcenter.login.interfaces.ICallback;
import com.quaveza.gcenter.login.interfaces.IQttLoginCallback;
import com.quaveza.gcenter.login.manager.GCLoginHistoryManager;
import com.quaveza.gcenter.loginsupport.LoginSupport;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * 类描述： 管理登陆SDK的整体流程.
 */

public class GCLoginManager {
    /**
     * Loading dialog shared by showLoading and hideLoading. hideLoading sets it to null, so the
     * next showLoading builds a fresh one against the Activity current at that time.
     */
    private GCBaseLoading loading;
    /**
     * Login dialog currently held. Opening a new one cancels the old one first, and success and
     * the dialog's cancel callback set it to null. doFindPwd only dismisses it, so it can be shown
     * again later.
     */
    private LoginDialog loginDialog;
    /**
     * Receives login, logout and their failures. It is null until init, and until then every
     * handle method here reports nothing.
     */
    private IQttLoginCallback loginCallback;
    /**
     * Kept so that a repeated doFindPwd cancels the previous find-password dialog before it
     * creates a new one.
     */
    private FindPwdByPhoneDialog findPwdByPhoneDialog;
    /**
     * Same replacement rule as findPwdByPhoneDialog. Its own close callback clears it.
     */
    private PwdResetDialog changePasswordDialog;
    /**
     * Weak so that the process-wide manager does not keep the host Activity alive. getActivity
     * returns null before init or after the Activity has been collected.
     */
    private WeakReference<Activity> reference;
    //是否是测试登录
    private boolean isTestLogin = false;
    //反作弊SDK是否初始化完成
    private boolean isInNoMainInitComplete = false;


    /**
     * Private, so the only instance is the one held by Inner.
     */
    private GCLoginManager() {
    }

    /**
     * Holder class. The JVM initializes it on the first access to Inner.i, so the instance is
     * created on the first get(), and class initialization makes that creation thread-safe without
     * locking.
     */
    private static class Inner {
        private static GCLoginManager i = new GCLoginManager();
    }

    public static GCLoginManager get() {
        return Inner.i;
    }

    /**
     * Must run before login or any flow that relies on getActivity. Calling it again replaces both
     * the callback and the Activity, and LoginSupport.init runs on every call.
     */
    public void init(Activity activity, IQttLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        this.reference = new WeakReference<>(activity);
        LoginSupport.init();
    }

    /**
     * Tells whether the row of Common.CONFIG selected by QTT_LOGIN_WAY contains the value 2. The
     * config string is parsed into a row index. If parsing throws, the default 3 stays and is
     * logged. Example: "abc" leads to a scan of row 3, while "-1" gives false without any scan.
     */
    public boolean containsFastLogin() {
        boolean have = false;
        int loginWay = 3;
        try {
            loginWay = Integer.parseInt(GCConfigManager.getConfig().QTT_LOGIN_WAY);
        } catch (Exception e) {
            Log.i("GCenterSdk-QTT-LOGIN", "[QTT_LOGIN_WAY] >> " + loginWay);
        }

        // The bounds check keeps a negative or too large config value from throwing
        // ArrayIndexOutOfBoundsException.
        if (loginWay >= 0 && loginWay < Common.CONFIG.length) {
            int[] ways = Common.CONFIG[loginWay];
            // Scans the whole row without stopping at a match. Duplicate 2s give the same result.
            for (int way : ways) {
                if (way == 2)
                    have = true;
            }
        }
        return have;
    }


    /**
     * 测试登录
     */
    public void testLogin() {
        // The flag is passed through handleLoginSuccess to the callback, so it must be set before
        // the dialog can report. Test login skips the InnoMainHelper wait and the config lookup:
        // both who and whoCatch are fixed at 3 and no way is forced, so saved accounts can still
        // switch who to 12.
        isTestLogin = true;
        openRealLoginPage(getActivity(), 3, 3, "");
    }

    /**
     * 登录，正常流程
     */
    public void login() {
        // Reset so that a real login after testLogin is not reported as a test.
        isTestLogin = false;
        //等待初始化完成
        InnoMainHelper.waitInitComplete(new InnoMainHelper.Callback() {
            @Override
            public void onComplete(String openid, int isNew, String remark) {
                // Marks the SDK as ready. The flag stays true, so later login calls skip the
                // waiting message below.
                isInNoMainInitComplete = true;
                // Closes the "3008" waiting message that the check below may have shown.
                GCDebugHelper.cancelDialog("3008");
                String loginModel = GCConfigManager.getConfig().GAME_LOGIN_MODEL;
                GQculogUtil.wBusiness("发起登录，login_model为：" + loginModel);
                if (TextUtils.equals(loginModel, "2")) {
                    openLoginPage();
                } else if (TextUtils.equals(loginModel, "1")) {
                    loginWithOutGuest();
                } else {
                    loginByQtt();
                }
            }
        });

        // If waitInitComplete called back synchronously, the flag is already true and nothing is
        // shown. Otherwise a debug message under code "3008" reports the wait along with the
        // client id, and the callback above closes it once init completes.
        if (!isInNoMainInitComplete) {
            GCDebugHelper.showErrorMsg(getActivity(), "3008", "登录等待",
                    "反作弊SDK初始化未完成，请检查反作弊SDK参数\n当前ClientID（cid）：" + GCConfigManager.getClientId());
        }
    }

    /**
     * Silent login with guest fallback. If "silent_login_status" is already true in preferences,
     * it goes straight to guest login. Otherwise it calls qttLogin; code 0 with a non-empty token
     * stores the flag and reports account type 7. A non-zero code, null data, an empty token, a
     * failure or a cancel all fall back to loginByGuest. If no Activity exists, nothing happens
     * and no callback fires.
     */
    private void loginByQtt() {
        Activity activity = getActivity();
        GQculogUtil.wBusiness("发起静默登录");
        if (ActivityUtil.checkActivityExist(activity)) {
            //优先走静默登录
            boolean silentLogin = PreferenceUtil.getBoolean(activity, "silent_login_status", false);
            GQculogUtil.wBusiness("判断是否静默登录过：" + silentLogin);
            if (silentLogin) {
                loginByGuest();
            } else {
                GQculogUtil.wBusiness("没有静默登录过，发起静默登录");
                LoginKit.get().qttLogin(activity, new IRequestCallback<GeneralResponse<UserModel>>() {
                    @Override
                    public void onSuccess(GeneralResponse<UserModel> generalResponse) {
                        GQculogUtil.wBusiness("静默登录成功，返回数据为：");
                        GQculogUtil.wBusiness("code: " + (generalResponse != null ? generalResponse.code : "null"));
                        if (generalResponse != null && generalResponse.code == 0) {
                            UserModel userModel = generalResponse.data;
                            if (userModel != null && !TextUtils.isEmpty(userModel.getToken())) {
                                GQculogUtil.wBusiness("静默登录成功，返回token有值");
                                // Stored before success is reported, so later login calls under
                                // this model go straight to guest login.
                                PreferenceUtil.putBoolean(activity, "silent_login_status", true);
                                handleLoginSuccess(7, userModel.getMemberId(), userModel.getToken(), userModel.isGuestMode());
                            } else {
                                GQculogUtil.wBusiness("静默登录成功，返回token无值或者无数据返回，发起游客登录");
                                //走游客登录
                                loginByGuest();
                            }
                        } else {
                            GQculogUtil.wBusiness("静默登录返回数据异常，发起游客登录");
                            loginByGuest();
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        GQculogUtil.wBusiness("静默登录请求失败，发起游客登录异常为：" + throwable.toString());
                        loginByGuest();
                    }

                    @Override
                    public void onCancel() {
                        GQculogUtil.wBusiness("静默登录取消，登录失败");
                        loginByGuest();
                    }
                });
            }
        }
    }

    //静默登录——>正常登录
    private void loginWithOutGuest() {
        // Same silent-login check as loginByQtt, but every fallback opens the login page instead
        // of trying guest login. A stored flag goes straight to openLoginPage(). A cancel passes
        // the text "qtt静默登陆取消" as the login way; openRealLoginPage fails to parse it as an
        // integer, logs that, and keeps the configured who, while also skipping the saved-account
        // and 14 checks.
        Activity activity = getActivity();
        GQculogUtil.wBusiness("发起不带游客模式的静默登录");
        if (ActivityUtil.checkActivityExist(activity)) {
            boolean silentLogin = PreferenceUtil.getBoolean(activity, "silent_login_status", false);
            GQculogUtil.wBusiness("发起不带游客模式的静默登录时判断是否已经静默登录过" + silentLogin);
            if (silentLogin) {
                GQculogUtil.wBusiness("发起不带游客模式的静默登录时已经静默登录过，发起正常登录");
                openLoginPage();
            } else {
                GQculogUtil.wBusiness("发起不带游客模式的静默登录时没有静默登录过，发起静默登录");
                LoginKit.get().qttLogin(activity, new IRequestCallback<GeneralResponse<UserModel>>() {
                    @Override
                    public void onSuccess(GeneralResponse<UserModel> generalResponse) {
                        GQculogUtil.wBusiness("发起不带游客模式的静默登录成功，返回数据为：");
                        GQculogUtil.wBusiness("code: " + (generalResponse != null ? generalResponse.code : "null"));
                        if (generalResponse != null && generalResponse.code == 0) {
                            UserModel userModel = generalResponse.data;
                            if (userModel != null && !TextUtils.isEmpty(userModel.getToken())) {
                                // Only code 0 with a non-empty token counts as success. Code 0
                                // with null data or an empty token opens the login page.
                                PreferenceUtil.putBoolean(activity, "silent_login_status", true);
                                handleLoginSuccess(7, userModel.getMemberId(), userModel.getToken(), userModel.isGuestMode());
                            } else {
                                openLoginPage();
                            }
                        } else {
                            GQculogUtil.wBusiness("发起不带游客模式的静默登录成功，返回数据异常，发起正常登录");
                            openLoginPage();
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        GQculogUtil.wBusiness("发起不带游客模式的静默登录失败，发起正常登录");
                        openLoginPage();
                    }

                    @Override
                    public void onCancel() {
                        GQculogUtil.wBusiness("发起不带游客模式的静默登录取消，登录失败");
                        openLoginPage("qtt静默登陆取消");
                    }
                });
            }
        }
    }

    /**
     * Guest login. Code 0 with a non-empty token reports account type 8. Any other outcome shows a
     * debug toast and opens the login page. The whole step is skipped when the Activity no longer
     * exists.
     */
    private void loginByGuest() {
        Activity activity = getActivity();
        GQculogUtil.wBusiness("发起游客登录");
        if (ActivityUtil.checkActivityExist(activity)) {
            LoginKit.get().guestLogin(activity, new IRequestCallback<GeneralResponse<UserModel>>() {
                @Override
                public void onSuccess(GeneralResponse<UserModel> generalResponse) {
                    GQculogUtil.wBusiness("游客登录成功，返回数据为：");
                    GQculogUtil.wBusiness("code: " + (generalResponse != null ? generalResponse.code : "null"));
                    if (generalResponse != null && generalResponse.code == 0) {
                        UserModel userModel = generalResponse.data;
                        if (userModel != null && !TextUtils.isEmpty(userModel.getToken())) {
                            GQculogUtil.wBusiness("游客登录成功，返回token有值");
                            handleLoginSuccess(8, userModel.getMemberId(), userModel.getToken(), userModel.isGuestMode());
                        } else {
                            GQculogUtil.wBusiness("游客登录失败，返回token无值或者无数据返回，发起正常登录");
                            GCDebugHelper.toastMsg(activity, "游客登录未成功，即将打开[正式登录界面]！");
                            openLoginPage();
                        }
                    } else {
                        GQculogUtil.wBusiness("游客登录返回数据异常，发起正常登录");
                        GCDebugHelper.toastMsg(activity, "游客登录未成功，即将打开[正式登录界面]！");
                        openLoginPage();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    GQculogUtil.wBusiness("游客登录请求失败，发起正常登录异常为：" + throwable.toString());
                    GCDebugHelper.toastMsg(activity, "游客登录未成功，即将打开[正式登录界面]！");
                    openLoginPage();
                }

                @Override
                public void onCancel() {
                    GQculogUtil.wBusiness("游客登录取消，登录失败");
                    GCDebugHelper.toastMsg(activity, "游客登录未成功，即将打开[正式登录界面]！");
                    openLoginPage();
                }
            });
        }
    }

    /**
     * No forced way, so the configured way and the saved accounts decide which page opens.
     */
    public void openLoginPage() {
        openLoginPage("");
    }

    /**
     * A null Activity here makes preDealLoginParams fall back to getActivity.
     */
    public void openLoginPage(String loginWay) {
        openLoginPage(null, loginWay);
    }

    /**
     * For a guest user, a warning dialog comes first, saying that signing in to an existing
     * account drops the guest's assets. Only button B continues to preDealLoginParams. The warning
     * is built only when the given context passes checkActivityExist. With no user info, or a
     * non-guest user, it proceeds at once.
     */
    public void openLoginPage(Activity context, String loginWay) {
        UserInfoModel userInfo = UserInfoManager.getUserInfo();
        if (userInfo != null && userInfo.isGuestMode()) {
            if (GCViewTools.checkActivityExist(context)) {
                GCSkinDialog dlg = new GCSkinDialog.Builder(context)
                        .setMsg("您正在以游客模式游玩，如果登录已注册账号，游客账号的资产将消失。\\n\\n如果希望保留资产，请以新手机号或微信号登录。")
                        .setVerticalBtnGroup(false)
                        .setTitle("温馨提示")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setBtnA("暂不转正")
                        .setBtnAClickListener(new GCSkinDialog.OnClickListener() {
                            @Override
                            public void onClick(GCSkinDialog dialog, View v) {
                                // Button A only closes the warning. Nothing is reported to
                                // loginCallback, so the login attempt simply ends.
                                GCViewTools.cancelSafe(dialog);
                            }
                        })
                        .setBtnB("转正登陆")
                        .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                            @Override
                            public void onClick(GCSkinDialog dialog, View v) {
                                GQculogUtil.wBusiness("游客转正发起正常登录，loginway为：" + loginWay);
                                // The warning closes first, then login continues with the context
                                // and loginWay captured by this listener.
                                GCViewTools.cancelDialogSafe(dialog);
                                preDealLoginParams(context, loginWay);
                            }
                        })
                        .build();
                GCViewTools.showDialog(dlg);
            }
        } else {
            GQculogUtil.wBusiness("发起正常登录，loginway为：" + loginWay);
            preDealLoginParams(context, loginWay);
        }
    }

    /**
     * Resolves the Activity and the login way. QTT_LOGIN_WAY is parsed into whoCatch, and who
     * copies it only after a successful parse. A missing or non-numeric value therefore leaves
     * both at 3 and logs it. Example: "14" gives who 14 and whoCatch 14, while "x" gives 3 and 3.
     */
    private void preDealLoginParams(Activity context, String loginWay) {
        if (context == null) {
            context = getActivity();
        }
        int who = 3;
        int whoCatch = 3;
        try {
            whoCatch = Integer.parseInt(GCConfigManager.getConfig().QTT_LOGIN_WAY);
            who = whoCatch;
        } catch (Exception e) {
            Log.i("GCenterSdk-QTT-LOGIN", "[QTT_LOGIN_WAY] >> " + whoCatch);
        }

        openRealLoginPage(context, who, whoCatch, loginWay);
    }

    /**
     * whoCatch keeps the configured way while who may be replaced. With no forced way, whoCatch 14
     * goes through preCheckWeChatAutoLogin and returns. Otherwise a non-empty saved-account list
     * switches who to 12. A forced way is parsed into who and bypasses both checks. Example:
     * config 5 with two saved accounts gives who 12 and whoCatch 5, and forced "6" gives who 6 and
     * whoCatch 5.
     */
    private void openRealLoginPage(Activity context, int who, int whoCatch, String forceLoginWay) {
        if (TextUtils.isEmpty(forceLoginWay)) {
            if (whoCatch == 14) {
                preCheckWeChatAutoLogin(context, who, whoCatch);
                // preCheckWeChatAutoLogin opens the dialog itself, possibly after an asynchronous
                // guest login. Without this return, a second dialog would open at once.
                return;
            } else {
                // A raw List, used only for its size.
                List listModels = GCLoginHistoryManager.get().getAccountList();
                if (listModels != null && listModels.size() > 0) {
                    GQculogUtil.wBusiness("跳转已有账号登录");
                    who = 12;
                }
            }
        } else {
            GQculogUtil.wBusiness("跳转指定方式登录，loginway为：" + forceLoginWay);
            try {
                who = Integer.parseInt(forceLoginWay);
            } catch (Exception e) {
                Log.i("GCenterSdk-QTT-FORCE", "[QTT_LOGIN_WAY] >> " + whoCatch);
            }
        }
        openRealLoginDialog(context, who, whoCatch);
    }

    /**
     * Cancels any previous login dialog so that loginDialog holds at most one. The new dialog's
     * callback closes it, sets the field to null and reports a cancel to loginCallback. The
     * page-show event is reported only when the context passes the check and a dialog is created.
     */
    public void openRealLoginDialog(Activity context, int who, int whoCatch) {
        GCViewTools.cancelDialogSafe(loginDialog);
        if (GCViewTools.checkActivityExist(context)) {
            loginDialog = new LoginDialog(context, who, whoCatch, new ICallback() {
                @Override
                public void onCallback() {
                    GCViewTools.cancelDialogSafe(loginDialog);
                    loginDialog = null;
                    handleLoginCancel();
                }
            });
            GCViewTools.showDialog(loginDialog);
            GCLoginEventReporter.loginPageShow();
        }
    }

    /**
     * 如果微信没安装的话，走游客登录，如果失败打开登录界面
     */
    private void preCheckWeChatAutoLogin(Activity context, int who, int whoCatch) {
        // If LoginHelper reports WeChat as installed, the dialog opens at once with the same who
        // and whoCatch. Otherwise a guest login runs first. Code 0 with a non-empty token reports
        // account type 8 and no dialog opens. Any other result, failure or cancel opens the
        // dialog.
        if (LoginHelper.checkWeChatInstalled(context)) {
            openRealLoginDialog(context, who, whoCatch);
        } else {
            if (ActivityUtil.checkActivityExist(context)) {
                LoginKit.get().guestLogin(context, new IRequestCallback<GeneralResponse<UserModel>>() {
                    @Override
                    public void onSuccess(GeneralResponse<UserModel> generalResponse) {
                        GQculogUtil.wBusiness("微信自动登录兜底走游客 ——> 游客登录成功，返回数据为：");
                        GQculogUtil.wBusiness("code: " + (generalResponse != null ? generalResponse.code : "null"));
                        if (generalResponse != null && generalResponse.code == 0) {
                            UserModel userModel = generalResponse.data;
                            if (userModel != null && !TextUtils.isEmpty(userModel.getToken())) {
                                GQculogUtil.wBusiness("微信自动登录兜底走游客 ——> 游客登录成功，返回token有值");
                                handleLoginSuccess(8, userModel.getMemberId(), userModel.getToken(), userModel.isGuestMode());
                            } else {
                                GQculogUtil.wBusiness("微信自动登录兜底走游客 ——> 游客登录失败，返回token无值或者无数据返回，打开微信自动登录界面");
                                openRealLoginDialog(context, who, whoCatch);
                            }
                        } else {
                            GQculogUtil.wBusiness("微信自动登录兜底走游客 ——> 游客登录返回数据异常，打开微信自动登录界面");
                            openRealLoginDialog(context, who, whoCatch);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        GQculogUtil.wBusiness("微信自动登录兜底走游客 ——> 登录失败，打开微信自动登录界面 [" + throwable.toString() + "]");
                        openRealLoginDialog(context, who, whoCatch);
                    }

                    @Override
                    public void onCancel() {
                        GQculogUtil.wBusiness("微信自动登录兜底走游客 ——> 登录失败，打开微信自动登录界面 [异常取消]");
                        openRealLoginDialog(context, who, whoCatch);
                    }
                });
            }
        }
    }


    /**
     * Reuses the held loading dialog and updates only its text. A new one is created against
     * getActivity only when the field is null. Nothing happens when no Activity exists.
     */
    public void showLoading(String msg) {
        Activity context = getActivity();
        if (ActivityUtil.checkActivityExist(context)) {
            if (loading == null) {
                loading = new GCBaseLoading(context);
            }
            loading.setText(msg);
            GCViewTools.showDialog(loading);
        }
    }

    /**
     * Overwrites the shared config value that containsFastLogin and preDealLoginParams parse, so
     * it changes the next page opened. A non-numeric value makes both fall back to 3.
     */
    public void setLoginWay(String where) {
        GCConfigManager.getConfig().QTT_LOGIN_WAY = where;
    }

    /**
     * The callback runs before the dialog closes and before the success event is reported. accType
     * comes from the caller; the silent paths here pass 7 and the guest paths pass 8. isTestLogin
     * carries whichever mode the last login or testLogin set.
     */
    public void handleLoginSuccess(int accType, String accountId, String qtt_token, boolean isGuest) {
        if (loginCallback != null) {
            loginCallback.loginSuccess(accountId, qtt_token, isGuest, accType, isTestLogin);
        }
        // Clearing the field means checkLoginDialog and isPrivacyChecked no longer see the
        // finished dialog.
        GCViewTools.cancelDialogSafe(loginDialog);
        loginDialog = null;
        GCLoginEventReporter.loginSuccess(accType);
    }

    /**
     * Only reports to the callback. Closing the dialog is left to the caller, as
     * openRealLoginDialog's callback does.
     */
    public void handleLoginCancel() {
        if (loginCallback != null) {
            loginCallback.loginFailure("登录取消");
        }
    }

    /**
     * Setting the field to null makes the next showLoading create a new dialog.
     */
    public void hideLoading() {
        GCViewTools.cancelDialogSafe(loading);
        loading = null;
    }

    public void bindPhone(Context context) {
        bindPhone(context, null);
    }

    /**
     * Opens BindPhoneDialog with false as its flag, where unBindPhone passes true. Each of the
     * three outcomes runs the optional callback and then closes the dialog. A bind success also
     * shows a follow-up notice. A null context does nothing.
     */
    public void bindPhone(Context context, ICallback callback) {
        if (context != null) {
            BindPhoneDialog bpd = new BindPhoneDialog(context, false, new BindPhoneDialog.IBindPhoneCallback() {
                @Override
                public void onBindSuccess(Dialog dialog) {
                    if (callback != null)
                        callback.onCallback();
                    GCViewTools.cancelDialogSafe(dialog);

                    // Built from the same context after the bind dialog closes. setHideBtnA leaves
                    // only button B, which closes the notice.
                    GCSkinDialog dlg = new GCSkinDialog.Builder(context)
                            .setTitle("手机号绑定成功")
                            .setMsg("您可通过原手机号+验证码方式登录，\n或手机号+密码的方式进入游戏")
                            .setHideBtnA(true)
                            .setVerticalBtnGroup(true)
                            .setBtnB("我知道了")
                            .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                                @Override
                                public void onClick(GCSkinDialog dialog, View v) {
                                    GCViewTools.cancelSafe(dialog);
                                }
                            })
                            .build();
                    GCViewTools.showDialog(dlg);

                }

                @Override
                public void onUnbindSuccess(Dialog dialog) {
                    if (callback != null)
                        callback.onCallback();
                    GCViewTools.cancelDialogSafe(dialog);
                }

                @Override
                public void onCloseClick(Dialog dialog) {
                    if (callback != null)
                        callback.onCallback();
                    GCViewTools.cancelDialogSafe(dialog);
                }
            });
            GCViewTools.showDialog(bpd);
        }
    }

    public void unBindPhone(Context context) {
        unBindPhone(context, null);
    }

    /**
     * The same dialog with the flag set to true. All three outcomes behave alike: callback first,
     * then close, with no follow-up notice.
     */
    public void unBindPhone(Context context, ICallback callback) {
        if (context != null) {
            BindPhoneDialog bpd = new BindPhoneDialog(context, true, new BindPhoneDialog.IBindPhoneCallback() {
                @Override
                public void onBindSuccess(Dialog dialog) {
                    if (callback != null)
                        callback.onCallback();
                    GCViewTools.cancelDialogSafe(dialog);
                }

                @Override
                public void onUnbindSuccess(Dialog dialog) {
                    if (callback != null)
                        callback.onCallback();
                    GCViewTools.cancelDialogSafe(dialog);
                }

                @Override
                public void onCloseClick(Dialog dialog) {
                    if (callback != null)
                        callback.onCallback();
                    GCViewTools.cancelDialogSafe(dialog);
                }
            });
            GCViewTools.showDialog(bpd);
        }
    }

    public void setPassword(Context context) {
        setPassword(context, null);
    }

    /**
     * Both close and success run the optional callback and then close the dialog. Only success
     * adds a notice showing the account text.
     */
    public void setPassword(Context context, ICallback callback) {
        if (context != null) {
            PwdSetDialog psd = new PwdSetDialog(context, new PwdSetDialog.IPwdSetCallback() {
                @Override
                public void onCloseClick(Dialog dialog) {
                    if (callback != null)
                        callback.onCallback();
                    GCViewTools.cancelDialogSafe(dialog);
                }

                @Override
                public void onPwdSetSuccess(Dialog dialog) {
                    if (callback != null)
                        callback.onCallback();
                    GCViewTools.cancelDialogSafe(dialog);

                    // Formatted with the default Locale. %s takes GCUserInfoManager's
                    // getAccountShow as read at the moment of success.
                    String value = String.format(Locale.getDefault(), "您可通过原手机号/微信登录，或账号登录的方式进入游戏。\n账号信息（%s）将通过消息推送给您。", GCUserInfoManager.get().getAccountShow());
                    GCSkinDialog dlg = new GCSkinDialog.Builder(context)
                            .setTitle("帐密绑定成功")
                            .setMsg(value)
                            .setHideBtnA(true)
                            .setVerticalBtnGroup(true)
                            .setBtnB("我知道了")
                            .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                                @Override
                                public void onClick(GCSkinDialog dialog, View v) {
                                    GCViewTools.cancelSafe(dialog);
                                }
                            })
                            .build();
                    GCViewTools.showDialog(dlg);
                }
            });
            GCViewTools.showDialog(psd);
        }
    }

    public void resetPassword(Activity context) {
        resetPassword(context, null);
    }

    /**
     * Cancels any earlier reset dialog first. The new dialog's one callback notifies the caller
     * and clears the field, and nothing happens without a live Activity.
     */
    public void resetPassword(Activity context, ICallback callback) {
        if (GCViewTools.checkActivityExist(context)) {
            GCViewTools.cancelDialogSafe(changePasswordDialog);
            changePasswordDialog = new PwdResetDialog(context, new ICallback() {
                @Override
                public void onCallback() {
                    if (callback != null)
                        callback.onCallback();
                    GCViewTools.cancelDialogSafe(changePasswordDialog);
                    changePasswordDialog = null;
                }
            });
            GCViewTools.showDialog(changePasswordDialog);

        }
    }

    /**
     * The forget-password event is reported even when no Activity exists. The find-password dialog
     * replaces any earlier one, and its close callback shows loginDialog again.
     */
    public void doFindPwd() {
        GCLoginEventReporter.pwdLoginForgetPwd();
        Activity context = getActivity();
        if (GCViewTools.checkActivityExist(context)) {
            if (loginDialog != null && loginDialog.isShowing()) {
                // Dismissed rather than cancelled, and the field is kept, so the same instance can
                // be shown when the find-password dialog closes.
                loginDialog.dismiss();
            }
            GCViewTools.cancelDialogSafe(findPwdByPhoneDialog);
            findPwdByPhoneDialog = new FindPwdByPhoneDialog(context, new ICallback() {
                @Override
                public void onCallback() {
                    GCViewTools.cancelDialogSafe(findPwdByPhoneDialog);
                    findPwdByPhoneDialog = null;
                    GCViewTools.showDialog(loginDialog);
                }
            });
            GCViewTools.showDialog(findPwdByPhoneDialog);
        }
    }

    /**
     * With no reference, nothing is reported. With a collected Activity, logoutFailure gets
     * "未初始化"; with no logged-in user, "用户未登陆". Otherwise LoginKit.logout runs with the stored
     * token. Success and failure reach the callback, while cancel reports nothing.
     */
    public void logout() {
        if (reference != null) {
            Activity topActivity = reference.get();
            if (topActivity != null) {
                if (UserInfoManager.hasLogin()) {
                    LoginKit.get().logout(topActivity, UserInfoManager.getUserInfo().getToken(), new IRequestCallback<GeneralResponse>() {
                        @Override
                        public void onSuccess(GeneralResponse generalResponse) {
                            handleLogoutSuccess();
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            handleLogoutFailure("登出失败");
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    handleLogoutFailure("用户未登陆");
                }
            } else {
                handleLogoutFailure("未初始化");
            }
        }
    }

    private void handleLogoutSuccess() {
        if (loginCallback != null) {
            loginCallback.logoutSuccess();
        }
    }


    /**
     * The reason text is passed to the callback unchanged.
     */
    private void handleLogoutFailure(String error) {
        if (loginCallback != null) {
            loginCallback.logoutFailure(error);
        }
    }

    /**
     * Passes the stored Activity, which may be null, to GCViewTools.isTopActivity.
     */
    public boolean checkActivity() {
        return GCViewTools.isTopActivity(getActivity());
    }

    /**
     * True only while a dialog is held and showing. It is false after success or cancel, which
     * clear the field, and while doFindPwd has dismissed the dialog.
     */
    public boolean checkLoginDialog() {
        return (loginDialog != null && loginDialog.isShowing());
    }

    /**
     * False when no login dialog is held. Otherwise it returns the dialog's own privacy state,
     * even when that dialog is dismissed.
     */
    public boolean isPrivacyChecked() {
        return loginDialog != null ? loginDialog.isPrivacyChecked() : false;
    }

    /**
     * Returns null before init or after the Activity has been collected, so callers check the
     * result before using it.
     */
    public Activity getActivity() {
        return reference != null ? reference.get() : null;
    }
}
