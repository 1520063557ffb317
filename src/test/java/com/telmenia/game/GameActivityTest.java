package com.telmenia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;

import com.quaveza.gcenter.base.utils.GCSdkTools;
import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.floating.view.GCFloatView;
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
import org.robolectric.shadows.ShadowSystemClock;

import standin.Harness;
import standin.server.GameCenterRoutes;
import standin.server.StandInServer;

/** The game screen: Back, coming back to it, and the channel its messages take to the game's script. */
@RunWith(GameApp.Runner.class)
public class GameActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        GameApp.serve();
    }

    private static void back(Activity activity) throws Exception {
        // A full press, down then up; the idle lets any dialog it opens show.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        DemoApp.idle(300);
    }

    private static Dialog exitDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it shows and holds the exit question;
        // otherwise null.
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
        // With the flag cleared the game acts as if the splash never ran, and asks the consent
        // itself.
        GCConfigManager.setHasSplashActivityShowed(false);
        DemoApp.open(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class));
        DemoApp.press("不同意");
        assertFalse(GCenterSDK.getInstance().isUserPrivacyAllowed());
        // Kept so the login's dialog can be told apart from the one left after the refusal.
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
        // A WebView on top of the content. The first Back removes it and shows no exit dialog; the
        // second shows the exit flow.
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
        // A quote, a backslash and a newline each have to survive the escaping of the script
        // literal.
        JavaToGame.sendToGame(new JSONObject().put("eventKey", "note").put("msg", "it's C:\\game\n"));
        JSONObject note = GameApp.received("note", 2000);
        assertEquals("it's C:\\game\n", note.getString("msg"));
    }

    /**
     * Teen mode's reminders: a member certified with a minor's id number who plays past the day's limit gets one on
     * coming back to the game (设置 opens the teen page), and one at night; the phone's next login (a guest account, by
     * the SDK's rule) certified as an adult, after as long a play, gets none.
     */
    @Test
    public void minorIsRemindedPastTheLimitAndAtNight() throws Exception {
        GameCenterRoutes.setTimeOfDay(LocalTime.of(10, 0));
        try {
            Activity game = GameApp.start();
            certify(game, "110101201501011234");
            // From 0, every dialog shown so far is checked: certifying alone brings no reminder.
            assertEquals("", reminder(0));
            // 3 h 1 min of play.
            ShadowSystemClock.advanceBy(Duration.ofHours(3).plusMinutes(1)); // past a workday's and a rest day's limit
            String reminder = comeBack(game);
            assertTrue(reminder, reminder.startsWith("您当日游玩时长已累计超过"));
            DemoApp.press("设置");
            // follow gives the Activity that 设置 opened.
            assertNotNull(DemoApp.findByText(DemoApp.follow(game).getWindow().getDecorView(), "青少年模式"));

            // 23:00 falls in the 22:00 to 8:00 night window.
            GameCenterRoutes.setTimeOfDay(LocalTime.of(23, 0));
            reminder = comeBack(game);
            assertTrue(reminder, reminder.contains("（22:00 — 次日8:00）"));

            // Back to daytime, so the adult case turns on play time alone.
            GameCenterRoutes.setTimeOfDay(LocalTime.of(10, 0));
            centre(game).findViewById(com.quaveza.gcenter.floating.R.id.tv_center_logout).performClick();
            DemoApp.press("立即登出");
            // Logging out finishes asynchronously.
            assertTrue(DemoApp.waitFor(() -> !GCUserInfoManager.get().isLogin(), 5000));
            certify(game, "110101199001011234");
            // The same play time with an adult's certification brings no reminder.
            assertEquals("", comeBack(game));
        } finally {
            GameCenterRoutes.setTimeOfDay(null);
        }
    }

    /** Logs in as the game's script does and certifies with {@code idCard} from the ball's centre. */
    private static void certify(Activity game, String idCard) throws Exception {
        GameApp.command("{\"module\":\"auth\",\"sdkName\":\"qtt\",\"cmd\":\"login\",\"args\":{\"authType\":1}}");
        assertTrue(DemoApp.waitFor(() -> GCUserInfoManager.get().isLogin(), 10000));
        centre(game).findViewById(com.quaveza.gcenter.floating.R.id.person_node_icon).performClick();
        // The certification guide is the latest dialog after the click.
        Dialog guide = ShadowDialog.getLatestDialog();
        ((TextView) guide.findViewById(R.id.et_identify_name)).setText("张三");
        ((TextView) guide.findViewById(R.id.et_identify_card)).setText(idCard);
        DemoApp.press("确认");
        assertTrue(DemoApp.waitFor(() -> GCUserInfoManager.get().isIdentify(), 5000));
    }

    /** Opens the centre from the game's ball; its account page shows. */
    private static View centre(Activity game) throws Exception {
        ViewGroup content = game.findViewById(android.R.id.content);
        // The float view must be the content's last child.
        GCFloatView floatView = (GCFloatView) content.getChildAt(content.getChildCount() - 1);
        floatView.getFloaterBall().performClick();
        // Time for the centre to open and show its account page.
        DemoApp.idle(2000);
        return floatView.getGcFloatCenter();
    }

    /**
     * The user leaves the game (its stop records the play time) and comes back, which sends a heartbeat; the reminder
     * it brought, or "".
     */
    private static String comeBack(Activity game) throws Exception {
        // Dialogs shown before this count are ignored, so only a reminder brought by this return
        // is read.
        int shown = ShadowDialog.getShownDialogs().size();
        long played = GCSdkTools.getTodayUseTime();
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(game);
        system.callActivityOnStop(game);
        // The stop records the play time; this waits until today's total grows, before the
        // heartbeat would carry it.
        assertTrue(DemoApp.waitFor(() -> GCSdkTools.getTodayUseTime() > played, 5000));
        StandInServer server = Harness.server();
        // Requests so far are skipped, so only a heartbeat sent on this return counts.
        int before = server.requests().size();
        system.callActivityOnRestart(game);
        system.callActivityOnStart(game);
        system.callActivityOnResume(game);
        assertTrue(DemoApp.waitFor(() -> server.requests().stream().skip(before)
                .anyMatch(r -> r.path.endsWith("/x/heartbeat")), 5000));
        // Lets the heartbeat's answer bring up its reminder.
        DemoApp.idle(1000);
        return reminder(shown);
    }

    /** The message of the last reminder (青少年保护提醒) still up of the dialogs shown after the first {@code from}, or "". */
    private static String reminder(int from) {
        String message = "";
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Later dialogs overwrite earlier ones, so the last reminder still showing wins.
        for (Dialog dialog : dialogs.subList(from, dialogs.size())) {
            if (dialog.isShowing() && DemoApp.findByText(dialog.getWindow().getDecorView(), "青少年保护提醒") != null) {
                message = ((TextView) dialog.findViewById(R.id.gc_dlg_msg)).getText().toString();
            }
        }
        return message;
    }
}
