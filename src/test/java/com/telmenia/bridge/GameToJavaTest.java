package com.telmenia.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.quaveza.gcenter.base.activity.GCPrivacyPortWebActivity;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.telmenia.GameApp;
import com.telvovex.na.test.DemoApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The game script's commands (GameToJava.doCommand) from the started game app, and the rules they rest on. */
@RunWith(GameApp.Runner.class)
public class GameToJavaTest {

    @BeforeClass
    public static void serve() throws Exception {
        GameApp.serve();
    }

    /**
     * Any code but 200 fails with the whole answer shown. opt gives null where the result has no
     * value.
     */
    private static Object value(String json) throws Exception {
        JSONObject ret = GameApp.command(json);
        assertEquals(ret.toString(), 200, ret.getInt("code"));
        return ret.getJSONObject("result").opt("value");
    }

    private static Object device(String cmd) throws Exception {
        return value("{\"module\":\"device\",\"sdkName\":\"qtt\",\"cmd\":\"" + cmd + "\"}");
    }

    @Test
    public void deviceAnswersTheAppsOwnValues() throws Exception {
        Activity game = GameApp.start();
        PackageInfo info = game.getPackageManager().getPackageInfo(game.getPackageName(), 0);
        // JSON numbers come back as Integer, so the int version code compares equal after boxing.
        assertEquals(info.versionName, device("getVersionName"));
        assertEquals(info.versionCode, device("getVersionCode"));
        assertEquals(Build.MODEL, device("getDeviceName"));
        // The same channel id that getGameConfig reports below.
        assertEquals(888, device("getChannelId"));
        assertEquals(game.getApplicationInfo().loadLabel(game.getPackageManager()).toString(), device("getAppName"));
        assertEquals("com.telmenia.xy11", device("getAppPackageName"));
    }

    @Test
    public void gameConfigAndUdidCarryTheAppsSettings() throws Exception {
        GameApp.start();
        JSONObject config = new JSONObject(GameToJava.getGameConfig());
        assertEquals(888, config.getInt("channelId"));
        assertEquals("1.3.3", config.getString("appVerName"));
        assertEquals("xy11_", config.getString("udidPrex"));
        String udid = (String) device("getUDID");
        // A length over 5 means something follows the 5-char "xy11_" prefix.
        assertTrue(udid, udid.startsWith("xy11_") && udid.length() > 5);
    }

    @Test
    public void toastShows() throws Exception {
        GameApp.start();
        value("{\"module\":\"device\",\"cmd\":\"toast\",\"args\":{\"msg\":\"金币 +10\"}}");
        assertEquals("金币 +10", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clipboardRoundTrips() throws Exception {
        GameApp.start();
        value("{\"module\":\"device\",\"cmd\":\"copyString\",\"args\":{\"text\":\"邀请码 A7K2\"}}");
        assertEquals("邀请码 A7K2", device("getPasteString"));
    }

    @Test
    public void preferencesRoundTrip() throws Exception {
        GameApp.start();
        value("{\"module\":\"device\",\"cmd\":\"setSharedPreferencesForKey\",\"args\":{\"key\":\"level\",\"value\":\"12\"}}");
        assertEquals("12", value("{\"module\":\"device\",\"cmd\":\"getSharedPreferencesForKey\",\"args\":{\"key\":\"level\"}}"));
        // A key never set reads as "", not null.
        assertEquals("", value("{\"module\":\"device\",\"cmd\":\"getSharedPreferencesForKey\",\"args\":{\"key\":\"never\"}}"));
    }

    @Test
    public void loginSendsTheAuthEnvelopeWithTheUser() throws Exception {
        GameApp.start();
        // With 0 ms this checks once that no login result is left from an earlier start.
        assertNull(GameApp.received("auth_login_result", 0));
        value("{\"module\":\"auth\",\"sdkName\":\"qtt\",\"cmd\":\"login\",\"args\":{\"authType\":1}}");
        JSONObject login = GameApp.received("auth_login_result", 10000);
        assertNotNull("the game got no login result", login);
        assertEquals("auth", login.getString("module"));
        assertEquals(200, login.getInt("code"));
        // the user the SDK logged in
        JSONObject user = login.getJSONObject("data");
        assertTrue(GCUserInfoManager.get().isLogin());
        // The envelope carries the SDK's own ticket, and getAuthInfo answers the same one.
        assertEquals(GCUserInfoManager.get().getGTicket(), user.getString("ticket"));
        assertEquals("xy11", user.getString("appId"));
        JSONObject info = GameApp.command("{\"module\":\"auth\",\"cmd\":\"getAuthInfo\"}").getJSONObject("result");
        assertEquals(user.getString("ticket"), info.getString("ticket"));
    }

    @Test
    public void videoAdPlaysToTheRewardEvent() throws Exception {
        Activity game = GameApp.start();
        value("{\"module\":\"ad\",\"cmd\":\"loadAndShowAD\",\"args\":{\"positionId\":3,\"optionIndex\":\"daily\",\"fenqun\":\"a\"}}");
        // Lets the ad load and start its Activity. getNextStartedActivity removes the intent it
        // returns, so each started Activity is read once.
        DemoApp.idle(1000);
        Intent shown = shadowOf(game).getNextStartedActivity();
        assertEquals("cn.privenex.bridge.activity.InciteADActivity", shown.getComponent().getClassName());
        // Robolectric only records the intent; open starts the ad Activity.
        DemoApp.open(shown);
        assertNotNull(GameApp.received("ad_showed", 2000));
        // The wait exceeds the video's length so the reward can come after it ends.
        JSONObject reward = GameApp.received("ad_award", GameApp.VIDEO_MS + 5000);
        assertNotNull("no reward: " + GameApp.scripts(), reward);
        assertEquals(3, reward.getJSONObject("data").getInt("positionId"));
    }

    @Test
    public void wxLinkShareReportsWechatsAnswer() throws Exception {
        Activity game = GameApp.start();
        // WeChat is installed after the start but before the share, which looks for it.
        DemoApp.installWechat();
        value("{\"module\":\"share\",\"cmd\":\"shareWXLink\",\"args\":{\"title\":\"一起来玩\",\"desc\":\"送你金币\","
                + "\"link\":\"https://game.example/invite\",\"iconUrl\":\"https://ss1.bdstatic.com/it/icon.jpg\"}}");
        // WeChat's part: a web page for friends, with the icon as its thumb
        Intent request = DemoApp.wechatRequest(game);
        SendMessageToWX.Req req = new SendMessageToWX.Req(request.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("https://game.example/invite", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
        // No share result reaches the game before WeChat answers.
        assertNull(GameApp.received("share_wx_link_result", 0));
        SendMessageToWX.Resp ok = new SendMessageToWX.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        DemoApp.wechatAnswers(game, request, ok);
        JSONObject result = GameApp.received("share_wx_link_result", 2000);
        assertEquals(200, result.getInt("code"));
        // ERR_OK from WeChat becomes status 0.
        assertEquals(0, result.getJSONObject("data").getInt("status"));
    }

    @Test
    public void protocolOpensThePrivacyPage() throws Exception {
        Activity game = GameApp.start();
        value("{\"module\":\"protocol\",\"cmd\":\"open\",\"args\":{\"kword\":1}}");
        // kword 1 opens the privacy page and kword 2 the SDK list; each read consumes the intent
        // it returns.
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals("https://gamecenter-frontend.example/gamecenter/platform/protocol/privacy/index.html",
                page.getStringExtra("pri_url"));
        value("{\"module\":\"protocol\",\"cmd\":\"open\",\"args\":{\"kword\":2}}");
        page = shadowOf(game).getNextStartedActivity();
        assertEquals(GCPrivacyPortWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://gamecenter-frontend.example/gamecenter/platform/protocol/sdk_list/index.html",
                page.getStringExtra("pri_url"));
    }

    @Test
    public void unknownNamesAnswer300() throws Exception {
        GameApp.start();
        // An unknown or missing module gives a bare {"code":300} with no result.
        assertEquals("{\"code\":300}", GameApp.command("{\"module\":\"pay\",\"cmd\":\"login\"}").toString());
        assertEquals("{\"code\":300}", GameApp.command("{\"cmd\":\"toast\"}").toString());
        for (String module : new String[]{"device", "ad", "auth", "share"}) {
            // Command names are case-sensitive: "Toast" is unknown to every module, which answers
            // 300 with an empty result.
            JSONObject ret = GameApp.command("{\"module\":\"" + module + "\",\"cmd\":\"Toast\"}");
            assertEquals(module, 300, ret.getInt("code"));
            assertEquals(module, 0, ret.getJSONObject("result").length());
        }
    }

    @Test
    public void malformedJsonAnswers500AndLeavesNoArgs() throws Exception {
        GameApp.start();
        // Truncated JSON answers 500, and the args are left null, not kept from an earlier
        // command.
        assertEquals("{\"code\":500}", GameApp.command("{\"module\":\"device\",\"cmd\":").toString());
        assertNull(GameToJava.getArgs());
    }

    @Test
    public void missingArgsGiveDefaults() throws Exception {
        GameApp.start();
        // Args that are not an object read as empty, so the toast text is "".
        value("{\"module\":\"device\",\"cmd\":\"toast\",\"args\":\"hello\"}");
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // Missing args copy "", which replaces the clipboard.
        value("{\"module\":\"device\",\"cmd\":\"copyString\"}");
        assertEquals("", device("getPasteString"));
    }
}
