package com.quaveza.gcenter.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.quaveza.gcenter.sdk.GCenterSDK;
import com.telvovex.na.test.DemoApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Harness;
import standin.server.StandInServer;

/** The SDK splash both apps start at: privacy consent where the app's security model asks, permissions, splash ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityProxyTest {

    /** The demo app as an app whose manifest names a security model (GC_SECURITY_MODEL meta-data). */
    public static class SecureDemoApp extends com.telvovex.na.test.GApplication {
        @Override
        public void onCreate() {
            ApplicationInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo;
            info.metaData = new Bundle(info.metaData);
            info.metaData.putString("GC_SECURITY_MODEL", GCenterSDK.SECURITY_SINGLE_NOTICE);
            super.onCreate();
        }
    }

    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
    }

    @Before
    public void newProcess() {
        DemoApp.newProcess();
    }

    @Test
    public void splashRunsItsFlowAndOpensMain() throws Exception {
        int from = Harness.server().requests().size();
        Activity main = DemoApp.start();
        assertEquals(DemoApp.MAIN, main.getClass().getName());
        // what the splash reported (the tracker sends in batches, seconds later): permissions granted, splash ad
        // shown, game screen opened
        assertTrue(DemoApp.waitFor(() -> reports(from).contains("app_launch_end/success"), 60000));
        List<String> reports = reports(from);
        assertTrue(reports.toString(), reports.contains("app_launch_request_permissions/granted"));
        assertTrue(reports.toString(), reports.contains("gcenter_splash_ad/display"));
    }

    @Test
    @Config(application = SecureDemoApp.class)
    public void securityModelAsksConsentFirst() throws Exception {
        Activity splash = launch();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        DemoApp.press("同意");
        assertEquals(DemoApp.MAIN, DemoApp.toMain(splash).getClass().getName());
        assertTrue(GCenterSDK.getInstance().isUserPrivacyAllowed());
    }

    @Test
    @Config(application = SecureDemoApp.class)
    public void refusedConsentClosesTheApp() throws Exception {
        Activity splash = launch();
        DemoApp.press("不同意");
        DemoApp.idle(1000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(GCenterSDK.getInstance().isUserPrivacyAllowed());
    }

    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = DemoApp.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        DemoApp.idle(500);
        return splash;
    }

    /** The events the app reported to the data tracker's server since request {@code from}, as event/action. */
    private static List<String> reports(int from) {
        List<String> out = new ArrayList<>();
        try {
            List<StandInServer.Request> all = Harness.server().requests();
            for (StandInServer.Request r : all.subList(from, all.size())) {
                JSONArray logs = r.host.equals("logserver.example") ? new JSONObject(r.bodyText()).getJSONArray("logs") : new JSONArray();
                for (int i = 0; i < logs.length(); i++) {
                    out.add(logs.getJSONObject(i).getString("event") + "/" + logs.getJSONObject(i).getString("action"));
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out;
    }
}
