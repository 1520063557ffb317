package com.telmenia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.telmenia.GameApp;
import com.telmenia.bridge.JavaToGame;
import com.telvovex.na.test.DemoApp;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The game screen: Back, and the channel its messages take to the game's script. */
@RunWith(GameApp.Runner.class)
public class GameActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        GameApp.serve();
    }

    private static void back(Activity activity) throws Exception {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        DemoApp.idle(300);
    }

    private static Dialog exitDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && DemoApp.findByText(dialog.getWindow().getDecorView(), "确定要退出游戏吗？") != null ? dialog : null;
    }

    @Test
    public void backShowsTheSdkExitFlow() throws Exception {
        Activity game = GameApp.start();
        back(game);
        Dialog dialog = exitDialog();
        assertNotNull("no exit dialog", dialog);
        DemoApp.press("继续游戏");
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    /** Opened without the SDK splash, the game asks the consent itself; refused, init fails and a login asks again. */
    @Test
    public void refusedConsentWithoutTheSplashLeavesNoLogin() throws Exception {
        GameApp.newProcess();
        GCConfigManager.setHasSplashActivityShowed(false);
        DemoApp.open(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class));
        DemoApp.press("不同意");
        assertFalse(GCenterSDK.getInstance().isUserPrivacyAllowed());
        Dialog refused = ShadowDialog.getLatestDialog();
        GameApp.command("{\"module\":\"auth\",\"sdkName\":\"qtt\",\"cmd\":\"login\",\"args\":{\"authType\":1}}");
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != refused && asked.isShowing());
        assertNotNull(DemoApp.findByText(asked.getWindow().getDecorView(), "同意"));
        assertFalse(GCUserInfoManager.get().isLogin());
    }

    @Test
    public void backClosesAnOpenWebViewFirst() throws Exception {
        Activity game = GameApp.start();
        ViewGroup content = game.findViewById(android.R.id.content);
        WebView web = new WebView(game);
        content.addView(web);
        back(game);
        assertNull(web.getParent());
        assertNull(exitDialog());
        back(game);
        assertNotNull(exitDialog());
    }

    @Test
    public void messagesReachTheScriptAsOneStringLiteral() throws Exception {
        GameApp.start();
        JavaToGame.sendToGame(new JSONObject().put("eventKey", "note").put("msg", "it's C:\\game\n"));
        JSONObject note = GameApp.received("note", 2000);
        assertEquals("it's C:\\game\n", note.getString("msg"));
    }
}
