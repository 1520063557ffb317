package com.quaveza.gcenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jifen.framework.core.utils.PreferenceUtil;
import com.jifen.open.qbase.account.UserInfoManager;
import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.quaveza.gcenter.login.dialogs.LoginDialog;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.telvovex.na.test.DemoApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Harness;
import standin.server.GameCenterRoutes;
import standin.server.LoginRoutes;

/** Login jobs of the demo app: its 登录 / 手机号登录 / 微信登录 / 登出 buttons through GCLoginManager. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Tests change these two values through updateGConfigValue. They are saved here and written
     * back after each test, so the next test starts on the demo's values.
     */
    private String loginModel;
    private String loginWay;

    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
    }

    @Before
    public void newProcess() {
        DemoApp.newProcess();
        // Read after newProcess, so the saved values are this process's defaults.
        loginModel = GCConfigManager.getConfig().GAME_LOGIN_MODEL;
        loginWay = GCConfigManager.getConfig().QTT_LOGIN_WAY;
    }

    @After
    public void resetConfig() {
        GCenterSDK.getInstance().updateGConfigValue("GAME_LOGIN_MODEL", loginModel);
        GCenterSDK.getInstance().updateGConfigValue("QTT_LOGIN_WAY", loginWay);
    }

    @Test
    public void loginShowsDialog() throws Exception {
        Dialog dialog = open(DemoApp.start(), "登录");
        assertTrue(dialog instanceof LoginDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void phoneCodeLoginLogsIn() throws Exception {
        Activity main = DemoApp.start();
        Dialog dialog = open(main, "登录");
        phoneLogin(dialog, "13800138000");
        assertTrue(DemoApp.waitFor(() -> panel(main).contains("[登录状态] ：已登录"), 10000));
        // the stand-in's member for this number is p13800138000: uid u<member>, ticket k.<member>
        assertTrue(panel(main), panel(main).contains("[Uid] ：up13800138000"));
        assertTrue(panel(main), panel(main).contains("[Ticket] ：k.p13800138000"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void malformedPhoneSendsNothing() throws Exception {
        Dialog dialog = open(DemoApp.start(), "登录");
        // Counted before and compared after: a malformed number must send neither an SMS nor a
        // login.
        long sent = loginRequests();
        // Ten digits starting with 2, so not a mobile number's shape.
        text(dialog, R.id.view_account_edit, "2380013800");
        dialog.findViewById(R.id.tv_v_code).performClick();
        assertEquals(string(R.string.gc_login_phone_error), ShadowToast.getTextOfLatestToast());
        // Reset, so the second identical toast is shown to come from the login button, not left
        // from the first.
        ShadowToast.reset();
        text(dialog, R.id.et_v_code, "123456");
        dialog.findViewById(R.id.cbox_agree).performClick();
        dialog.findViewById(R.id.bt_login).performClick();
        // Gives any request a second to go out before the count is compared.
        DemoApp.idle(1000);
        assertEquals(string(R.string.gc_login_phone_error), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, loginRequests());
    }

    @Test
    public void logoutCallsBack4000() throws Exception {
        Activity main = DemoApp.start();
        DemoApp.click(main, "登出");
        // Logging out with no session only shows a toast.
        assertEquals("用户未登陆", ShadowToast.getTextOfLatestToast());
        // the way a game that leaves GAME_LOGIN_MODEL unset logs in: silent login, no dialog
        GCenterSDK.getInstance().updateGConfigValue("GAME_LOGIN_MODEL", "0");
        DemoApp.click(main, "登录");
        assertTrue(DemoApp.waitFor(() -> panel(main).contains("已登录"), 10000));
        // A silent login shows no LoginDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        // Read before logging out, because the logout request must carry this token.
        String token = UserInfoManager.getToken();
        DemoApp.click(main, "登出");
        assertTrue(DemoApp.waitFor(() -> panel(main).contains("[登录状态] ：未登录"), 10000));
        assertEquals("登出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(token, Harness.server().lastRequest("/x/open/logout").param("token"));
    }

    @Test
    public void forceTelLoginOpensPhonePage() throws Exception {
        Activity main = DemoApp.start();
        // a login way whose page starts with account and password, as 设置登录方式 sets it
        GCenterSDK.getInstance().updateGConfigValue("QTT_LOGIN_WAY", "5");
        // Way 5 makes 登录 open the account page, while 手机号登录 still opens the phone-code page.
        assertEquals(string(R.string.gc_login_str_account_login), title(open(main, "登录")));
        Dialog dialog = open(main, "手机号登录");
        assertEquals(string(R.string.gc_login_str_phone_code_login), title(dialog));
        assertTrue(dialog.findViewById(R.id.et_v_code).isShown());
    }

    @Test
    public void forceWechatLoginNeedsAgreementWechatAndItsConsent() throws Exception {
        Activity main = DemoApp.start();
        Dialog dialog = open(main, "微信登录");
        assertEquals(string(R.string.gc_login_str_wx_login), title(dialog));
        View wx = dialog.findViewById(R.id.ll_wx_login);
        wx.performClick();
        // The agreement is checked before whether WeChat is installed.
        assertEquals(string(R.string.gc_login_protocol_check), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.cbox_agree).performClick();
        wx.performClick();
        // Without WeChat installed, the SDK stops with a toast and sends nothing.
        assertEquals(string(R.string.gc_login_wx_fail_not_install), ShadowToast.getTextOfLatestToast());
        // with WeChat, its user cancels the sign-in there
        DemoApp.installWechat();
        // Counted before the WeChat round, so a cancel must add no SMS or login request.
        long sent = loginRequests();
        wx.performClick();
        wechatAnswers(main, "wx_user_a", BaseResp.ErrCode.ERR_USER_CANCEL);
        DemoApp.idle(1000);
        assertEquals(string(R.string.gc_login_wx_fail), ShadowToast.getTextOfLatestToast());
        // A cancel keeps the dialog open and the user logged out.
        assertTrue(dialog.isShowing());
        assertTrue(panel(main).contains("[登录状态] ：未登录"));
        assertEquals(sent, loginRequests());
    }

    @Test
    public void wechatLoginLogsTheWechatUserIntoOneAccount() throws Exception {
        Activity main = DemoApp.start();
        DemoApp.installWechat();
        // Two rounds of login and logout, and both must land on the same member.
        for (int i = 0; i < 2; i++) {
            Dialog dialog = open(main, "微信登录");
            dialog.findViewById(R.id.cbox_agree).performClick();
            dialog.findViewById(R.id.ll_wx_login).performClick();
            wechatAnswers(main, "wx_user_b", BaseResp.ErrCode.ERR_OK);
            assertTrue(DemoApp.waitFor(() -> panel(main).contains("[登录状态] ：已登录"), 10000));
            // showedToast searches every toast shown, so later toasts cannot hide this one.
            assertTrue(ShadowToast.showedToast("登录成功"));
            assertFalse(dialog.isShowing());
            // the stand-in's member for this WeChat user, the same on each login
            assertEquals("wwx_user_b", UserInfoManager.getMemberId());
            // The open id is "o." + app id + "." + member id. The trailing newline ties the match
            // to the whole line.
            String openId = "[OpenId] ：o." + GCenterSDK.getInstance().getAppId() + ".wwx_user_b\n";
            // The open id shows up after the login state, so it is waited for separately.
            assertTrue(panel(main), DemoApp.waitFor(() -> panel(main).contains(openId), 5000));
            DemoApp.click(main, "登出");
            assertTrue(DemoApp.waitFor(() -> panel(main).contains("[登录状态] ：未登录"), 10000));
        }
    }

    @Test
    public void phoneLoginNeedsCodeAgreementAndRightCode() throws Exception {
        Activity main = DemoApp.start();
        Dialog dialog = open(main, "登录");
        long sent = loginRequests();
        text(dialog, R.id.view_account_edit, "13800138002");
        dialog.findViewById(R.id.bt_login).performClick();
        // With no code typed, the code error comes first, before the agreement check; no request
        // goes out until both pass.
        assertEquals(string(R.string.gc_login_vcode_error), ShadowToast.getTextOfLatestToast());
        text(dialog, R.id.et_v_code, "000000");
        dialog.findViewById(R.id.bt_login).performClick();
        assertEquals(string(R.string.gc_login_protocol_check), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, loginRequests());
        // no code was sent to this number: the stand-in refuses, the user stays on the page
        dialog.findViewById(R.id.cbox_agree).performClick();
        dialog.findViewById(R.id.bt_login).performClick();
        // 000000 is refused because no code was sent to this number.
        assertTrue(DemoApp.waitFor(() -> "登录失败:验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(dialog.isShowing());
        assertTrue(panel(main).contains("[登录状态] ：未登录"));
        dialog.findViewById(R.id.iv_close).performClick();
        // Closing the dialog reports a cancel.
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savedAccountLogsInFromHistoryPage() throws Exception {
        Activity main = DemoApp.start();
        phoneLogin(open(main, "登录"), "13800138001");
        assertTrue(DemoApp.waitFor(() -> panel(main).contains("已登录"), 10000));
        DemoApp.click(main, "登出");
        assertTrue(DemoApp.waitFor(() -> panel(main).contains("未登录"), 10000));
        Dialog dialog = open(main, "登录");
        // After a logout, 登录 opens the history page of saved accounts.
        assertEquals(string(R.string.gc_login_str_history), title(dialog));
        View item = ((ViewGroup) dialog.findViewById(R.id.list_account)).getChildAt(0);
        // The number is masked, keeping the first 3 and last 4 digits.
        assertEquals("138****8001", ((TextView) item.findViewById(R.id.tv_account)).getText().toString());
        // The history page also needs the agreement ticked before an account logs in.
        dialog.findViewById(R.id.cbox_agree).performClick();
        item.performClick();
        assertTrue(DemoApp.waitFor(() -> panel(main).contains("[Uid] ：up13800138001"), 10000));
        assertTrue(panel(main).contains("已登录"));
    }

    @Test
    public void guestIsWarnedBeforeFormalLogin() throws Exception {
        Activity main = DemoApp.start();
        // a device that logged in silently before gets a guest account
        PreferenceUtil.putBoolean(main, "silent_login_status", true);
        GCenterSDK.getInstance().updateGConfigValue("GAME_LOGIN_MODEL", "0");
        DemoApp.click(main, "登录");
        assertTrue(DemoApp.waitFor(() -> panel(main).contains("已登录"), 10000));
        // Proves the guest endpoint was the one called.
        assertTrue(Harness.server().lastRequest("/x/open/login/guest") != null);
        DemoApp.click(main, "手机号登录");
        Dialog warning = ShadowDialog.getLatestDialog();
        // For a guest, 手机号登录 first shows a warning, not the login dialog.
        assertFalse(warning instanceof LoginDialog);
        DemoApp.findByText(warning.getWindow().getDecorView(), "转正登陆").performClick();
        DemoApp.idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);
        assertEquals(string(R.string.gc_login_str_phone_code_login), title(dialog));
    }

    private static Dialog open(Activity main, String button) throws Exception {
        DemoApp.click(main, button);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * WeChat's part: takes the auth request the SDK sent it for the app's WeChat app id, answers with {@code errCode}
     * and, if the user agreed, a code for {@code wxUser}.
     */
    private static void wechatAnswers(Activity main, String wxUser, int errCode) throws Exception {
        Intent request = DemoApp.wechatRequest(main);
        String appId = DemoApp.wechatAppId(request);
        // The SDK must address WeChat with the configured WX_LOGIN_APP_ID.
        assertEquals(GCConfigManager.getConfig().WX_LOGIN_APP_ID, appId);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // Only ERR_OK carries a code; any other answer, such as a cancel, carries null.
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? GameCenterRoutes.wxCode(appId, wxUser) : null;
        DemoApp.wechatAnswers(main, request, resp);
    }

    /** Types the number, asks for a code, types the code the SMS carried, ticks the agreement and logs in. */
    private static void phoneLogin(Dialog dialog, String phone) throws Exception {
        text(dialog, R.id.view_account_edit, phone);
        TextView getCode = dialog.findViewById(R.id.tv_v_code);
        getCode.performClick();
        // the count-down starts once the SMS went out
        assertTrue(DemoApp.waitFor(() -> getCode.getText().toString().endsWith("s"), 10000));
        // codeFor gives the code the server issued for this number.
        text(dialog, R.id.et_v_code, LoginRoutes.codeFor(phone));
        dialog.findViewById(R.id.cbox_agree).performClick();
        dialog.findViewById(R.id.bt_login).performClick();
    }

    private static void text(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String panel(Activity main) {
        return ((TextView) main.findViewById(com.telvovex.open.game.R.id.stateView)).getText().toString();
    }

    /** Requests to the sign-in service's SMS and login endpoints so far. */
    private static long loginRequests() throws Exception {
        // Counts SMS sends and every path under /x/open/login/, whatever the login kind.
        return Harness.server().requests().stream()
                .filter(r -> r.path.endsWith("/x/open/sms/send") || r.path.startsWith("/x/open/login/")).count();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
