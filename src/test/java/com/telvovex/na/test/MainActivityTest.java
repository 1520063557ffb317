package com.telvovex.na.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jifen.bridge.Const;
import com.quaveza.gcenter.common.common.GCHosts;
import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.common.view.SplashAdView;
import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.telvovex.na.test.activity.SkinPackerActivity;
import com.telvovex.na.test.activity.UserInfoActivity;
import com.telvovex.na.test.info.UserInfoManager;
import com.telvovex.open.game.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.Harness;
import standin.server.StandInServer;
import standin.server.StandInServer.Request;

/** The demo app's grid jobs, each clicked from the started app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One server for the class, started once. Requests pile up across tests, so checks count from
     * a mark or take the last one.
     */
    private static StandInServer server;
    private Activity main;
    private String loginWay;

    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
        server = Harness.server();
    }

    @Before
    public void start() throws Exception {
        // Runs before start, so statics from an earlier run don't halt this one at the splash.
        DemoApp.newProcess();
        // the SDK's managers outlive a test's Application; a new process starts with nobody logged in
        GCUserInfoManager.get().reset();
        main = DemoApp.start();
        // Saved to put back in @After, since the config outlives the test's Application.
        loginWay = GCConfigManager.getConfig().QTT_LOGIN_WAY;
    }

    @After
    public void reset() {
        // Undoes the animation scale of 0 the splash test sets. It is static and would carry over
        // to later tests.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 1f));
        // Turns off the skin switch a test may have turned on.
        GCSkinHelper.get().setSkinPackageMaker(false);
        GCConfigManager.getConfig().QTT_LOGIN_WAY = loginWay;
        // Puts back user info values that tests change, for the next test.
        UserInfoManager.get().update("roleName", "轻舞飞扬");
        UserInfoManager.get().update("openId", "");
    }

    private String panel() {
        return ((TextView) main.findViewById(R.id.stateView)).getText().toString();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void gridShowsEveryRowAndPanelTheApp() throws Exception {
        List<String> rows = Arrays.asList("设置Ticket域名", "设置支付页面地址", "登录", "微信登录", "手机号登录",
                "TestLogin(慎用)", "登出", "设置用户信息", "上报(info)", "上报(roleLoaded)", "上报(sdkLogin)",
                "上报(roleLogin)", "支付", "打开QR小游戏", "打开网页链接", "视频广告", "横版视频广告", "LOT广告弹窗",
                "前往分享页", "前往提现页", "打开客服页", "获取TK", "获取T-UID", "获取DTU", "获取MID", "获取TOKEN",
                "获取G-TOKEN", "快速分享", "七鱼客服", "兼职广告", "获取定位", "打开开屏", "设置登录方式", "设置热更版本",
                "人脸识别状态", "人脸识别", "小额提现", "退出", "无金币提现(UI版本)", "无金币提现(微信)",
                "无金币提现(支付宝)", "banner广告", "皮肤制作(关)", "制作皮肤", "插屏广告");
        RecyclerView grid = main.findViewById(R.id.viewContainer);
        // One adapter item per listed row, 45 in all.
        assertEquals(rows.size(), grid.getAdapter().getItemCount());
        Set<String> shown = new HashSet<>();
        // Only rows near the viewport have views, so each position is scrolled to and its texts
        // gathered.
        for (int i = 0; i < rows.size(); i++) {
            grid.scrollToPosition(i);
            DemoApp.idle(100);
            List<View> views = new ArrayList<>();
            DemoApp.collect(grid, views);
            for (View v : views) {
                if (v instanceof TextView) {
                    shown.add(((TextView) v).getText().toString());
                }
            }
        }
        assertTrue(shown.containsAll(rows));
        String panel = panel();
        GCenterSDK sdk = GCenterSDK.getInstance();
        // Each match ends in "\n", so a longer value that starts with the expected one does not
        // pass.
        assertTrue(panel, panel.contains("[AppId] ：" + sdk.getAppId() + "\n"));
        assertTrue(panel, panel.contains("[市场渠道] ：" + sdk.getChannelName() + "\n"));
        android.content.pm.PackageInfo info = main.getPackageManager().getPackageInfo(main.getPackageName(), 0);
        assertTrue(panel, panel.contains("[V] ：" + info.versionCode + "\n[VN] ：" + info.versionName + "\n"));
    }

    @Test
    public void ticketHostThenLoginShowsOpenIdOfTheSignedTicketCheck() throws Exception {
        DemoApp.fill(main, "设置Ticket域名", "https://ticket.demo.example/");
        // The host shows without the typed trailing slash.
        assertEquals("当前Ticket接口的域名为:https://ticket.demo.example", toast());
        DemoApp.loginByPhone(main, "13800002222");
        // The server's answer for this phone: "o.", the app id, ".p" and the phone.
        String openId = "[OpenId] ：o." + GCenterSDK.getInstance().getAppId() + ".p13800002222\n";
        assertTrue(panel(), DemoApp.waitFor(() -> panel().contains(openId), 5000));
        assertTrue(panel(), panel().contains("[Platform] ：" + GCenterSDK.getInstance().getPlatform() + "\n"));
        // The ticket check went to the host set above, with the ticket the server issued at login.
        Request check = server.lastRequest("/x/open/user/ticket");
        assertEquals("ticket.demo.example", check.host);
        assertEquals("k.p13800002222", check.param("ticket"));
    }

    @Test
    public void refusedTicketLeavesTheOpenId() throws Exception {
        UserInfoManager.get().update("openId", "o.before");
        // Counted first, so the wait needs a request made after this point.
        int asked = server.requests().size();
        ((MainActivity) main).checkTicket(GCenterSDK.getInstance().getAppId(), "gapp", "forged");
        assertTrue(DemoApp.waitFor(() -> server.requests().size() > asked
                && "forged".equals(server.lastRequest("/x/open/user/ticket").param("ticket")), 5000));
        // Gives the refusal time to be handled before checking that the openId stayed.
        DemoApp.idle(500);
        assertEquals("o.before", UserInfoManager.get().getValue("openId"));
    }

    @Test
    public void copyButtonsPutTheSdkValuesOnTheClipboard() throws Exception {
        DemoApp.loginByPhone(main, "13800003333");
        GCenterSDK sdk = GCenterSDK.getInstance();
        String[][] buttons = {{"获取TK", sdk.getTk()}, {"获取T-UID", sdk.getTUid()}, {"获取DTU", sdk.getDtu()},
                {"获取TOKEN", sdk.getToken()}, {"获取G-TOKEN", sdk.getGToken()}};
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        for (String[] button : buttons) {
            // The value must be non-empty, so an empty clipboard can't pass the comparison.
            assertFalse(button[0], button[1].isEmpty());
            DemoApp.click(main, button[0]);
            assertEquals(button[0], button[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("[" + button[1] + "] >> 复制成功", toast());
        }
    }

    @Test
    public void editedRoleIsReportedToTheLogServer() throws Exception {
        DemoApp.click(main, "设置用户信息");
        Activity editor = DemoApp.follow(main);
        assertTrue(editor instanceof UserInfoActivity);
        List<View> views = new ArrayList<>();
        DemoApp.collect(editor.getWindow().getDecorView(), views);
        // The value field is the view just after its "roleName" label, depth first. Stopping at
        // size - 1 keeps i + 1 in range.
        for (int i = 0; i < views.size() - 1; i++) {
            if (views.get(i) instanceof TextView && "roleName".contentEquals(((TextView) views.get(i)).getText())) {
                ((TextView) views.get(i + 1)).setText("新角色名");
            }
        }
        DemoApp.findByText(editor.getWindow().getDecorView(), "保存").performClick();
        assertTrue(editor.isFinishing());
        int asked = server.requests().size();
        DemoApp.click(main, "上报(roleLogin)");
        // skip(asked) looks only at requests made after the click.
        assertTrue(DemoApp.waitFor(() -> server.requests().stream().skip(asked).anyMatch(r ->
                r.host.equals("logserver.example") && r.bodyText().contains("\"infoType\":\"role_login\"")
                        && r.bodyText().contains("\"roleName\":\"新角色名\"")), 5000));
    }

    @Test
    public void quickShareGoesToTheShareSheet() throws Exception {
        // With both inputs empty the row is refused with a toast and nothing is started.
        DemoApp.fill(main, "快速分享", "", "");
        assertEquals("请输入ActionId 、index", toast());
        assertNull(started());
        DemoApp.fill(main, "快速分享", "1", "2");
        assertEquals("分享结果：type >> 1 ; status >> 0 ; msg >> 分享已发起", toast());
        // The started intent is a chooser; the share itself rides in EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\"uid0\":\"11\""));
    }

    @Test
    public void skinPackerOpensOnlyWhenTheSwitchIsOn() throws Exception {
        DemoApp.click(main, "制作皮肤");
        assertEquals("请先打开皮肤制作开关", toast());
        assertNull(started());
        DemoApp.click(main, "皮肤制作(关)");
        assertTrue(GCSkinHelper.get().isSkinPackageMaker());
        DemoApp.click(main, "制作皮肤");
        // follow also consumes the start, so the queue is empty for the next check.
        assertTrue(DemoApp.follow(main) instanceof SkinPackerActivity);
        assertNotNull(DemoApp.findByText(main.getWindow().getDecorView(), "皮肤制作(开)"));
    }

    @Test
    public void locateAnswersTheDevicesLocation() throws Exception {
        // Granted before the click, so the app asks for no permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        shadowOf(manager).simulateLocation(here);
        DemoApp.click(main, "获取定位");
        // Waited for, since the location answer comes after the click returns.
        assertTrue(toast(), DemoApp.waitFor(() -> toast().startsWith("GCGpsEntity{latitude=31.25, longitude=121.5"), 5000));
    }

    @Test
    public void splashButtonShowsTheSplashAdThenHidesIt() throws Exception {
        // animations off, as a phone's developer setting does: Robolectric would run the splash's progress
        // animation to its end at once, and the clock with it
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        DemoApp.click(main, "打开开屏");
        ViewGroup content = main.findViewById(android.R.id.content);
        // The splash is added as the content's last child.
        View splash = content.getChildAt(content.getChildCount() - 1);
        assertTrue(String.valueOf(splash), splash instanceof SplashAdView && splash.isShown());
        assertTrue(((SplashAdView) splash).getContainer().getChildCount() > 0);
        // After 3 s of simulated time the splash has removed itself.
        DemoApp.idle(3000);
        assertNull(splash.getParent());
    }

    @Test
    public void loginWayAndHotfixVersionReachTheSdkConfig() throws Exception {
        DemoApp.fill(main, "设置登录方式", "1");
        assertEquals("1", GCConfigManager.getConfig().QTT_LOGIN_WAY);
        DemoApp.click(main, "设置热更版本");
        assertEquals("2.0.0", GCenterSDK.getInstance().getGameResourceVersion());
        // The report follows the click asynchronously, so both its arrival and its version are
        // checked.
        assertTrue(DemoApp.waitFor(() -> server.lastRequest("/x/gapp/sdk/hotfix/report") != null
                && "2.0.0".equals(server.lastRequest("/x/gapp/sdk/hotfix/report").param("resource_version")), 5000));
    }

    @Test
    public void newMemberVerifiesTheirFaceOnTheIdentifyPage() throws Exception {
        DemoApp.loginByPhone(main, "13800005555");
        DemoApp.click(main, "人脸识别状态");
        assertEquals("未人脸识别", toast());
        DemoApp.click(main, "人脸识别");
        Activity page = DemoApp.follow(main);
        assertTrue(page.getIntent().getStringExtra(Const.WEBVIEW_URL).startsWith("https://identify.provider.example/naidentify/index.html?"));
        // main is paused while the page is in front and resumed after back, as on a phone. The
        // result toast is waited for after the resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        DemoApp.submitForm(page);
        page.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(toast(), DemoApp.waitFor(() -> "人脸识别成功".equals(toast()), 5000));
        DemoApp.click(main, "人脸识别状态");
        assertEquals("已人脸识别", toast());
    }

    @Test
    public void withdrawAnswersForTheLoggedInUser() throws Exception {
        DemoApp.loginByPhone(main, "13800004444");
        // Each button paired with the select_way it sends.
        String[][] ways = {{"无金币提现(UI版本)", "-10000"}, {"无金币提现(微信)", "20000"}, {"无金币提现(支付宝)", "20001"}};
        for (String[] way : ways) {
            DemoApp.click(main, way[0]);
            assertTrue(toast(), DemoApp.waitFor(() -> toast().equals("[selectWay] => " + way[1]
                    + "\n[authUserName] => user_p13800004444"), 5000));
            assertEquals(way[1], server.lastRequest("/x/open/withdraw/auth").param("select_way"));
        }
        // small-amount withdraw is a cpc-only ad flow; this build's ad SDK is lot, so the SDK answers onFail
        DemoApp.click(main, "小额提现");
        assertEquals("提现失败", toast());
    }

    @Test
    public void faceVerifyAndWithdrawRefuseWithoutLogin() throws Exception {
        DemoApp.click(main, "人脸识别状态");
        assertEquals("未知状态，请检查登录状态", toast());
        DemoApp.click(main, "人脸识别");
        assertEquals("人脸识别失败[-1] : 未知状态，请检查登录状态", toast());
        DemoApp.click(main, "无金币提现(微信)");
        assertEquals("[code] => -1\n[msg] => 用户未登录", toast());
    }

    @Test
    public void pageButtonsOpenTheUrlsTheSdkBuilds() throws Exception {
        String appId = GCenterSDK.getInstance().getAppId();
        DemoApp.fill(main, "打开QR小游戏", "qr?action=web&url=https%3A%2F%2Fgame.demo.example%2Fplay");
        // The view intent is recorded on the Application, not on main.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://game.demo.example/play", view.getDataString());

        DemoApp.fill(main, "打开网页链接", "https://page.demo.example/p?x=1");
        // No one is logged in here, so g_token is empty.
        assertPage("BasePortWebActivity", "https://page.demo.example/p?x=1&g_token=&app_id=" + appId);
        DemoApp.click(main, "前往提现页");
        // the SDK's query helper puts app_id in place of the native id the page address starts with
        assertPage("BasePortWebActivity", "https://gamenativewithdraw.provider.example/index.html?app_id="
                + appId + "&g_token=");
        DemoApp.click(main, "打开客服页");
        assertPage("BasePortWebActivity", GCHosts.getFeedBackPageUrl() + "?channel=game_center&app_name="
                + GCenterSDK.getInstance().getAccountId() + "&chinese_name=" + GCConfigManager.getConfig().APP_NAME_CN);
        DemoApp.fill(main, "七鱼客服", "https://kefu.demo.example/chat");
        String copied = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        // The copied address is the one opened, so it serves as the expected page url below.
        assertTrue(copied, copied.startsWith("https://kefu.demo.example/chat?market="));
        assertPage("GCFeedPortWebActivity", copied);
    }

    private void assertPage(String activity, String url) throws Exception {
        // Peeked, so the intent can be read. follow then consumes and opens it, leaving the queue
        // clear for the next page.
        Intent page = shadowOf(main).peekNextStartedActivity();
        assertTrue(String.valueOf(page), page.getComponent().getClassName().endsWith("." + activity));
        assertEquals(url, page.getStringExtra(Const.WEBVIEW_URL));
        DemoApp.follow(main);
    }
}
