package com.quaveza.gcenter.login.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.login.GCLoginManager;
import com.quaveza.gcenter.login.R;
import com.quaveza.gcenter.login.api.GCLoginApi;
import com.quaveza.gcenter.login.chip.ChipAKeyLoginView;
import com.quaveza.gcenter.login.chip.ChipLoginSwitcherView;
import com.quaveza.gcenter.login.chip.ChipPhoneLoginView;
import com.quaveza.gcenter.login.common.Common;
import com.quaveza.gcenter.login.helper.LoginHelper;
import com.quaveza.gcenter.login.helper.StringHelper;
import com.quaveza.gcenter.login.interfaces.ICallback;
import com.quaveza.gcenter.login.interfaces.IKeyBoardListener;
import com.quaveza.gcenter.login.interfaces.IOneKeyLoginCallback;
import com.quaveza.gcenter.login.manager.GCLoginHistoryManager;

/**
 * 登录框：按登录配置 who（Common.CONFIG）打开首个登录方式的页面，切换栏切到其他方式；
 * who 为 12 时先列出已有账号，“其他账号登录”打开配置 whoCatch 的页面。关闭按钮回调 callback
 */
public class LoginDialog extends GCLoginBaseDialog implements IKeyBoardListener, IOneKeyLoginCallback,
        ChipLoginSwitcherView.SwitchListener {
    /**
     * getContext() on a themed Dialog returns a wrapper, not the Activity. The switcher and WeChat
     * login are handed this Activity instead.
     */
    private final Activity activity;
    private final int who;
    /**
     * This is used only when "other account" is tapped on the history page.
     */
    private final int whoCatch;
    private final ICallback callback;

    private FrameLayout flContainer;
    private Button btLogin;
    private CheckBox cbAgree;
    private ChipLoginSwitcherView switcherView;
    private ChipPhoneLoginView phoneLoginView;
    private EditText etAccount;
    private EditText etPwd;
    /**
     * 已创建的页面，按登录方式(历史账号页为 0)保存，切换时只改可见性
     */
    private final View[] pages = new View[Common.WAY_WX + 1];
    /**
     * The value is -1 until the first showPage. After that it holds the shown page key, 0 for
     * history, and onActionDone acts only for the phone and account keys.
     */
    private int currentWay = -1;

    public LoginDialog(Activity context, int who, int whoCatch, ICallback callback) {
        super(context);
        this.activity = context;
        this.who = who;
        this.whoCatch = whoCatch;
        this.callback = callback;
    }

    @Override
    protected int layoutID() {
        return R.layout.gc_login_layout_dialog;
    }

    @Override
    protected String title() {
        return getContext().getString(R.string.gc_str_login);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        btLogin = (Button) findViewById(R.id.bt_login);
        cbAgree = (CheckBox) findViewById(R.id.cbox_agree);
        switcherView = new ChipLoginSwitcherView(activity);
        switcherView.setSwitchListener(this);
        ((FrameLayout) findViewById(R.id.container)).addView(switcherView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionDone();
            }
        });
        // showStart needs switcherView, so it must come after the switcher is created.
        showStart();
    }

    private void showStart() {
        if (who == Common.CONFIG_HISTORY) {
            showHistory();
        } else {
            showConfig(who);
        }
    }

    private void showConfig(int config) {
        switcherView.setType(config);
        switcherView.setVisibility(View.VISIBLE);
        // Only the first way of the config opens. getWays must return at least one entry, or this
        // throws.
        showWay(Common.getWays(config)[0]);
    }

    /**
     * 已有账号列表；点一条即用该账号登录
     */
    private void showHistory() {
        switcherView.setVisibility(View.GONE);
        // The history page is built once. The account list is read only at this point, so later
        // changes to it do not appear.
        if (pages[0] == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.gc_login_chip_layout_history, flContainer, false);
            LinearLayout list = view.findViewById(R.id.list_account);
            for (final GCLoginHistoryManager.Account account : GCLoginHistoryManager.get().getAccountList()) {
                View item = LayoutInflater.from(getContext()).inflate(R.layout.gc_login_item_history_account, list, false);
                ((TextView) item.findViewById(R.id.tv_account)).setText(account.account);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a saved account still requires the agreement checkbox before it
                        // logs in.
                        if (checkPrivacy()) {
                            LoginHelper.onLoginSuccess(account.accType, account.memberId, account.token, account.account);
                        }
                    }
                });
                list.addView(item);
            }
            view.findViewById(R.id.tv_other_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start way stays tied to who. So the page shown here gets a back button,
                    // and that back button returns to the history list.
                    showConfig(whoCatch);
                }
            });
            addPage(0, view);
        }
        showPage(0, R.string.gc_login_str_history);
    }

    private void showWay(int way) {
        // Each way's page is created only once. This keeps phoneLoginView, etAccount and etPwd
        // from being replaced when switching back.
        if (pages[way] == null) {
            addPage(way, createPage(way));
        }
        int title;
        switch (way) {
            case Common.WAY_PHONE:
                title = R.string.gc_login_str_phone_code_login;
                break;
            case Common.WAY_FAST:
                title = R.string.gc_login_str_fast_login;
                break;
            case Common.WAY_WX:
                title = R.string.gc_login_str_wx_login;
                break;
            // Any way that is not phone, fast or WX gets the account title.
            default:
                title = R.string.gc_login_str_account_login;
                break;
        }
        showPage(way, title);
    }

    private View createPage(int way) {
        switch (way) {
            case Common.WAY_PHONE:
                phoneLoginView = new ChipPhoneLoginView(getContext(), "LOGIN");
                phoneLoginView.setKeyBoardListener(this);
                phoneLoginView.setSmsWay(Common.SMS_WAY_LOGIN);
                return phoneLoginView;
            case Common.WAY_FAST:
                ChipAKeyLoginView aKeyLoginView = new ChipAKeyLoginView(getContext());
                aKeyLoginView.setCallback(this);
                return aKeyLoginView;
            case Common.WAY_WX:
                View wxView = LayoutInflater.from(getContext()).inflate(R.layout.gc_login_chip_layout_wx_large, flContainer, false);
                wxView.findViewById(R.id.ll_wx_login).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginHelper.doWxLogin(activity);
                    }
                });
                return wxView;
            // etAccount and etPwd are set only here. The account branch of onActionDone runs only
            // after this page was shown.
            default:
                View accountView = LayoutInflater.from(getContext()).inflate(R.layout.gc_login_child_account_pwd, flContainer, false);
                etAccount = accountView.findViewById(R.id.view_account_edit);
                etPwd = accountView.findViewById(R.id.view_pwd_edit);
                etPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Returning true consumes the keyboard "done" action. Other actions return
                        // false and get the default handling.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            onActionDone();
                            return true;
                        }
                        return false;
                    }
                });
                accountView.findViewById(R.id.tv_find_pwd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GCLoginManager.get().doFindPwd();
                    }
                });
                return accountView;
        }
    }

    private void addPage(int key, View page) {
        pages[key] = page;
        // All created pages stay stacked in the container. Only their visibility changes.
        flContainer.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 只显示该页面；登录按钮只在手机号、账号密码页显示，返回按钮在非起始页显示
     */
    private void showPage(int key, int title) {
        currentWay = key;
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                pages[i].setVisibility(i == key ? View.VISIBLE : View.GONE);
            }
        }
        tvTitle.setText(title);
        // The fast and WX pages have their own buttons, so the shared login button would submit
        // nothing there.
        btLogin.setVisibility(key == Common.WAY_PHONE || key == Common.WAY_ACCOUNT ? View.VISIBLE : View.GONE);
        // Example: when who is CONFIG_HISTORY, startWay is 0. Back is hidden only on the history
        // page and shown on every page opened from whoCatch.
        int startWay = who == Common.CONFIG_HISTORY ? 0 : Common.getWays(who)[0];
        ivBack.setVisibility(key == startWay ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onBackClick() {
        showStart();
    }

    @Override
    protected void onCloseClick() {
        callback.onCallback();
    }

    public boolean isPrivacyChecked() {
        // This returns false before createView has run, because cbAgree is still null.
        return cbAgree != null && cbAgree.isChecked();
    }

    private boolean checkPrivacy() {
        if (!isPrivacyChecked()) {
            GCViewTools.toast(getContext(), R.string.gc_login_protocol_check);
            return false;
        }
        return true;
    }

    /**
     * 登录按钮或软键盘“完成”：校验顺序为手机号(账号)、验证码(密码)、协议勾选，未通过只提示，不发请求
     */
    @Override
    public void onActionDone() {
        if (currentWay == Common.WAY_PHONE) {
            String phone = phoneLoginView.getPhone();
            String vCode = phoneLoginView.getVCode();
            if (!StringHelper.isPhoneNumber(phone)) {
                GCViewTools.toast(getContext(), R.string.gc_login_phone_error);
                return;
            }
            if (TextUtils.isEmpty(vCode)) {
                GCViewTools.toast(getContext(), R.string.gc_login_vcode_error);
                return;
            }
            if (checkPrivacy()) {
                GCLoginManager.get().showLoading("登录中…");
                // The account saved on success is the phone masked by hidePhone, not the raw
                // number.
                GCLoginApi.loginByPhone(getContext(), phone, vCode, new LoginRequest(Common.ACC_TYPE_PHONE, StringHelper.hidePhone(phone)));
            }
        } else if (currentWay == Common.WAY_ACCOUNT) {
            // The account name is trimmed, but the password is sent exactly as typed.
            String account = etAccount.getText().toString().trim();
            String pwd = etPwd.getText().toString();
            if (TextUtils.isEmpty(account)) {
                GCViewTools.toast(getContext(), R.string.gc_login_account_error);
                return;
            }
            if (!StringHelper.isPassword(pwd)) {
                GCViewTools.toast(getContext(), R.string.gc_login_pwd_error);
                return;
            }
            if (checkPrivacy()) {
                GCLoginManager.get().showLoading("登录中…");
                GCLoginApi.loginByAccount(getContext(), account, pwd, new LoginRequest(Common.ACC_TYPE_ACCOUNT, StringHelper.hidePhone(account)));
            }
        }
    }

    /**
     * 登录请求结果：成功交给 LoginHelper（关闭本弹窗由 GCLoginManager 完成），失败提示后留在本页
     */
    private class LoginRequest implements IRequestCallback<BasicResponse<GCLoginApi.LoginModel>> {
        private final int accType;
        private final String account;

        LoginRequest(int accType, String account) {
            this.accType = accType;
            this.account = account;
        }

        @Override
        public void onSuccess(BasicResponse<GCLoginApi.LoginModel> response) {
            GCLoginManager.get().hideLoading();
            // A missing data object or an empty token counts as a failed login, even though the
            // request itself succeeded.
            GCLoginApi.LoginModel data = response.data;
            if (data == null || TextUtils.isEmpty(data.token)) {
                GCViewTools.toast(getContext(), "登录失败");
                return;
            }
            // This dialog is not closed here. Per the class comment, LoginHelper and
            // GCLoginManager handle that.
            LoginHelper.onLoginSuccess(accType, data.member_id, data.token, account);
        }

        @Override
        public void onFailed(BasicApiException e) {
            GCLoginManager.get().hideLoading();
            String msg = "登录失败";
            if (e != null && !TextUtils.isEmpty(e.message)) {
                msg += ":" + e.message;
            }
            GCViewTools.toast(getContext(), msg);
        }

        @Override
        public void onCancel() {
            GCLoginManager.get().hideLoading();
            GCViewTools.toast(getContext(), R.string.gc_login_network_error);
        }
    }

    @Override
    public void onSwitchToAccount() {
        showWay(Common.WAY_ACCOUNT);
    }

    @Override
    public void onOneKeyLoginFail() {
        // When one-key login fails, the dialog falls back to the account and password page.
        showWay(Common.WAY_ACCOUNT);
    }

    @Override
    public void switcherToAccountLogin() {
        showWay(Common.WAY_ACCOUNT);
    }

    @Override
    public void switcherToPhoneCodeLogin() {
        showWay(Common.WAY_PHONE);
    }
}
