package cn.privenex.sdk.incite.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import com.quaveza.gcenter.common.ads.AdManager;
import com.telvovex.na.test.DemoApp;

import cn.privenex.bridge.activity.InciteADActivity;
import cn.privenex.sdk.common.language.Language;
import standin.Harness;
import standin.server.GameCenterRoutes;
import standin.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The demo's video buttons: the reward video screen for the ad the stand-in served, played by Robolectric's media
 * player; the demo's callbacks show each event as a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class InciteVideoTest {

    private Activity main;

    /**
     * Once for the class, before any test here starts the app.
     */
    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
    }

    @Before
    public void start() throws Exception {
        // Each test gets a new process and a newly started main activity, and open() clicks on
        // this one.
        DemoApp.newProcess();
        main = DemoApp.start();
    }

    /** Clicks {@code button} and opens the video screen it starts. */
    private ActivityController<Activity> open(String button) throws Exception {
        DemoApp.click(main, button);
        // The wait's result is not asserted. A screen that never starts fails at the assertNotNull
        // below.
        DemoApp.waitInRealTime(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 5000);
        ActivityController<Activity> screen = DemoApp.followController(main);
        assertNotNull("no screen opened", screen);
        assertTrue(screen.get() instanceof InciteADActivity);
        return screen;
    }

    private static void back(ActivityController<Activity> screen) throws InterruptedException {
        // Only ACTION_DOWN is sent. The 200 ms idle lets what it posts run before the caller
        // checks isFinishing or looks for a dialog.
        screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        DemoApp.idle(200);
    }

    /** The system's part once the screen finished; the demo's onAdClose shows 广告关闭. */
    private static void closed(ActivityController<Activity> screen) throws InterruptedException {
        assertTrue("the screen did not close", screen.get().isFinishing());
        screen.pause().stop().destroy();
        DemoApp.idle(200);
        assertTrue(ShadowToast.showedToast("广告关闭"));
    }

    @Test
    public void videoAdPlaysToTheRewardAndCloses() throws Exception {
        // The 16000 ms idle below is picked to outlast this 15000, so playback can reach its end.
        DemoApp.playVideos(15000);
        ActivityController<Activity> screen = open("视频广告");
        String slot = screen.get().getIntent().getStringExtra("adslotid");
        // the stand-in's video ad for the slot asked
        assertNotNull(DemoApp.findByText(screen.get().getWindow().getDecorView(), "视频广告 · " + slot));
        assertTrue(ShadowToast.showedToast("广告开始显示"));

        // 16000 > 15000: the video has run out, so both the reward and the completion must already
        // have fired.
        DemoApp.idle(16000);
        assertTrue(ShadowToast.showedToast("广告奖励"));
        assertTrue(ShadowToast.showedToast("广告播放完成"));
        back(screen);
        closed(screen);
    }

    @Test
    public void landscapeVideoAdPlaysInLandscape() throws Exception {
        DemoApp.playVideos(15000);
        ActivityController<Activity> screen = open("横版视频广告");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.get().getRequestedOrientation());

        DemoApp.idle(16000);
        assertTrue(ShadowToast.showedToast("广告奖励"));
        assertTrue(ShadowToast.showedToast("广告播放完成"));
        back(screen);
        closed(screen);
    }

    @Test
    public void videoAdStillRewardsWhenTheServerBansTheLotAds() throws Exception {
        // the heartbeat after login bans the lot ads: the SDK plays its fallback video from the other ad SDK
        GameCenterRoutes.setBanAdv(true);
        try {
            DemoApp.loginByPhone(main, "13800006666");
            // The click must come only after AdManager reports the shield, or the ban has not yet
            // reached the SDK.
            assertTrue(DemoApp.waitInRealTime(() -> AdManager.get().isShieldLot(), 5000));
            DemoApp.click(main, "视频广告");
            // No playVideos here, yet completion and reward are expected within this 1 s.
            DemoApp.idle(1000);
            assertTrue(ShadowToast.showedToast("广告播放完成"));
            assertTrue(ShadowToast.showedToast("广告奖励"));
        } finally {
            // The ban is a static switch on the routes, so it is cleared even when an assertion
            // fails.
            GameCenterRoutes.setBanAdv(false);
        }
    }

    @Test
    public void closingBeforeTheEndAsksFirstAndGivesNoReward() throws Exception {
        DemoApp.playVideos(15000);
        ActivityController<Activity> screen = open("视频广告");
        // 5 s into the 15000 played, well before the end.
        DemoApp.idle(5000);
        back(screen);
        assertFalse("closed without asking", screen.get().isFinishing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ClosePromptDialog && prompt.isShowing());

        // the prompt pauses the video: it does not finish behind it
        DemoApp.idle(12000);
        // 5 s + 12 s = 17 s, past the 15 s the video plays, so a missing completion shows the
        // prompt paused it.
        assertFalse(ShadowToast.showedToast("广告播放完成"));
        View giveUp = DemoApp.findByText(prompt.getWindow().getDecorView(), Language.taskGiveup);
        giveUp.performClick();
        closed(screen);
        assertFalse(ShadowToast.showedToast("广告奖励"));
    }

    @Test
    public void videoThatCannotPlayReportsAnErrorAndClosesAtOnce() throws Exception {
        // no playVideos: the media player refuses the address
        ActivityController<Activity> screen = open("视频广告");
        DemoApp.idle(1000);
        assertTrue(ShadowToast.showedToast("广告播放出错"));
        // One back key is enough here: unlike a running video, an error gives no prompt before
        // closing.
        back(screen);
        closed(screen);
        assertFalse(ShadowToast.showedToast("广告奖励"));
    }

    @Test
    public void clickOnTheAdBarOpensTheLandingPageAndReportsTheClick() throws Exception {
        DemoApp.playVideos(15000);
        ActivityController<Activity> screen = open("视频广告");
        String slot = screen.get().getIntent().getStringExtra("adslotid");
        StandInServer server = Harness.server();
        // Counted before the click, so reports sent earlier for the same slot cannot satisfy the
        // wait.
        int before = server.requests().size();
        DemoApp.findByText(screen.get().getWindow().getDecorView(), "查看详情").performClick();
        // the screen's click event reaches the ad's convertor, which reports it to the engine
        assertTrue(DemoApp.waitInRealTime(() -> server.requests().stream().skip(before).anyMatch(r -> r.path.equals("/bidsdk")
                && "dspClick".equals(r.param("opt_event")) && slot.equals(r.param("opt_slotid"))), 3000));
        // The test only checks the ACTION_VIEW intent and its /landing/ address. It does not
        // follow it.
        Intent landing = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertTrue(landing.getDataString().contains("/landing/"));
    }
}
