package com.quaveza.gcenter.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quaveza.gcenter.common.view.GCAppUpgradeDialog;
import com.telvovex.na.test.DemoApp;

import java.io.InputStream;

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

/** The game-center core's init (with the upgrade check it starts) and exit, as the demo app calls them. */
@RunWith(RobolectricTestRunner.class)
public class GCenterSDKWrapperTest {

    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
    }

    @Before
    public void newProcess() {
        DemoApp.newProcess();
    }

    @Test
    public void initCallsBackSuccess() throws Exception {
        Activity main = DemoApp.start();
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertTrue(panel(main), panel(main).contains("[初始化状态] ：初始化完成"));
    }

    @Test
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode + 1;
        GameCenterRoutes.setNewestRelease(version);
        try {
            Activity main = DemoApp.start();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof GCAppUpgradeDialog && dialog.isShowing());
            dialog.findViewById(R.id.btn_upgrade).performClick();
            // the apk comes from the stand-in; once its MD5 checks out, the system is asked to install it
            assertTrue(DemoApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000));
            assertNotNull(Harness.server().lastRequest(".apk"));
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getDataString(), install.getDataString().endsWith("/upgrade_" + version + ".apk"));
            // Android 7 on: the installer gets a content address of the app's FileProvider (a file one throws) and reads the apk
            assertEquals("content", install.getData().getScheme());
            try (InputStream apk = main.getContentResolver().openInputStream(install.getData())) {
                assertTrue(apk.read() >= 0);
            }
        } finally {
            GameCenterRoutes.setNewestRelease(0);
        }
    }

    @Test
    public void confirmedExitCallsBack5000() throws Exception {
        Activity main = DemoApp.start();
        DemoApp.click(main, "退出");
        assertFalse(main.isFinishing());
        DemoApp.press("退出游戏");
        // the demo closes the app on 5000 alone
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeyThenStayingCallsBack5001() throws Exception {
        Activity main = DemoApp.start();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        DemoApp.press("继续游戏");
        assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    private static String panel(Activity main) {
        return ((TextView) main.findViewById(com.telvovex.open.game.R.id.stateView)).getText().toString();
    }
}
