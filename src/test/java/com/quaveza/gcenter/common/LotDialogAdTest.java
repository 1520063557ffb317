package com.quaveza.gcenter.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.quaveza.gcenter.common.manager.GCmsConfigManager;
import com.telvovex.na.test.DemoApp;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The demo's LOT广告弹窗: the interstitial of the configured slot in a dialog over the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LotDialogAdTest {

    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
    }

    @Test
    public void lotDialogAdShowsTheInterstitialInADialog() throws Exception {
        DemoApp.newProcess();
        Activity main = DemoApp.start();
        DemoApp.click(main, "LOT广告弹窗");
        // The dialog must be both present and showing: getLatestDialog can also return one already
        // dismissed. The wait gives up after 5000 ms of real time.
        assertTrue("no dialog", DemoApp.waitInRealTime(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // Half a second for the dialog to fill its content before its caption is searched.
        DemoApp.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected caption comes from the config's "waimei" slot JSON, so the check follows
        // whatever lot_interstitials_slot the config holds rather than a fixed id.
        String slot = new JSONObject(GCmsConfigManager.get().getExtraAdSlotId("waimei")).getString("lot_interstitials_slot");
        assertNotNull(DemoApp.findByText(dialog.getWindow().getDecorView(), "广告 · " + slot));
        // the main screen stays under it, and back closes the dialog
        assertNotNull(DemoApp.findByText(main.getWindow().getDecorView(), "LOT广告弹窗"));
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }
}
