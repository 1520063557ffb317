package com.quaveza.gcenter.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.telmenia.GameApp;
import com.telvovex.na.test.DemoApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Harness;
import standin.server.StandInServer;

/**
 * The SDK splash both apps start at, on the game's manifest, whose security model (GC_SECURITY_MODEL) asks the
 * privacy consent first: then permissions, splash ad, the game screen.
 */
@RunWith(GameApp.Runner.class)
public class SplashActivityProxyTest {

    @BeforeClass
    public static void serve() throws Exception {
        GameApp.serve();
    }

    @Test
    public void consentThenSplashFlowOpensTheGame() throws Exception {
        // Requests made before this launch are skipped, so reports() reads only what this launch
        // sent to the shared server.
        int from = Harness.server().requests().size();
        Activity splash = launch();
        // No permission is asked before consent, because consent comes first in this security
        // model.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // Privacy stays refused while the consent dialog is up; it turns allowed only after
        // toScreen passes it.
        assertFalse(GCenterSDK.getInstance().isUserPrivacyAllowed());
        Activity main = DemoApp.toScreen(splash, GameApp.MAIN);
        assertEquals(GameApp.MAIN, main.getClass().getName());
        assertTrue(GCenterSDK.getInstance().isUserPrivacyAllowed());
        // what the splash reported (the tracker sends in batches, seconds later): permissions granted, splash ad
        // shown, game screen opened
        assertTrue(DemoApp.waitFor(() -> reports(from).contains("app_launch_end/success"), 60000));
        List<String> reports = reports(from);
        assertTrue(reports.toString(), reports.contains("app_launch_request_permissions/granted"));
        assertTrue(reports.toString(), reports.contains("gcenter_splash_ad/display"));
    }

    @Test
    public void relaunchInTheSameProcessOpensTheGameAgain() throws Exception {
        Activity splash = launch();
        DemoApp.toScreen(splash, GameApp.MAIN);
        // the splash closes, the process lives on, and the launcher opens the app again
        new Instrumentation().callActivityOnDestroy(splash);
        Application app = RuntimeEnvironment.getApplication();
        Activity again = DemoApp.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // A relaunch in a live process must not finish itself at once.
        assertFalse(again.isFinishing());
        assertEquals(GameApp.MAIN, DemoApp.toScreen(again, GameApp.MAIN).getClass().getName());
    }

    @Test
    public void refusedConsentClosesTheApp() throws Exception {
        Activity splash = launch();
        // the text between the two links keeps the text colour in every part, not only in the last
        Spanned msg = (Spanned) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gc_dlg_msg)).getText();
        // One ForegroundColorSpan per part of the message. Fewer than 3 means a part lost its
        // colour.
        assertEquals(3, msg.getSpans(0, msg.length(), ForegroundColorSpan.class).length);
        DemoApp.press("不同意");
        DemoApp.idle(1000);
        assertTrue(splash.isFinishing());
        // Refusing starts nothing, neither the permission step nor the game screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(GCenterSDK.getInstance().isUserPrivacyAllowed());
    }

    private static Activity launch() throws Exception {
        Activity splash = GameApp.launch();
        DemoApp.idle(500);
        return splash;
    }

    /** The events the app reported to the data tracker's server since request {@code from}, as event/action. */
    private static List<String> reports(int from) {
        List<String> out = new ArrayList<>();
        try {
            List<StandInServer.Request> all = Harness.server().requests();
            for (StandInServer.Request r : all.subList(from, all.size())) {
                // Only bodies sent to logserver.example are parsed as JSON. Other hosts yield an
                // empty array, so their bodies are never read.
                JSONArray logs = r.host.equals("logserver.example") ? new JSONObject(r.bodyText()).getJSONArray("logs") : new JSONArray();
                for (int i = 0; i < logs.length(); i++) {
                    out.add(logs.getJSONObject(i).getString("event") + "/" + logs.getJSONObject(i).getString("action"));
                }
            }
        } catch (Exception e) {
            // A log body that is not the expected JSON fails the test instead of being skipped.
            throw new AssertionError(e);
        }
        return out;
    }
}
