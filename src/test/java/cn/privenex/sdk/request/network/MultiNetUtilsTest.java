package cn.privenex.sdk.request.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jifen.framework.core.utils.JSONUtils;
import com.quaveza.gcenter.ads.GCAdManagerWrapper;
import com.quaveza.gcenter.common.manager.GCmsConfigManager;
import com.quaveza.gcenter.sdk.interfaces.IAdBannerCallBack;
import com.telvovex.na.test.DemoApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Harness;
import standin.server.StandInServer;

/**
 * The demo's ad buttons, from the started app: each click bids the slot the configuration hands out between
 * the ad engine and the exchange (ADX) and binds the winner into the button's container.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiNetUtilsTest {

    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
    }

    @Before
    public void newProcess() {
        DemoApp.newProcess();
    }

    @Test
    public void bannerButtonBindsTheEngineAdIntoItsContainer() throws Exception {
        Activity main = DemoApp.start();
        DemoApp.click(main, "banner广告");
        // Up to 20 s, since both sources bid before anything is shown.
        assertTrue(DemoApp.waitFor(() -> ShadowToast.showedToast("ad_show"), 20000));
        assertTrue(ShadowToast.showedToast("load_success"));
        String slot = slot("lot_banner_slot");
        ViewGroup box = container(main, "banner广告");
        assertNotNull(DemoApp.findByText(box, "广告 · " + slot));
        // The image arrives after the text, so its drawable is waited for on its own.
        assertTrue(DemoApp.waitFor(() -> image(box).getDrawable() != null, 20000));
        // both sources bid; the engine's price is the higher
        StandInServer.Request result = waitForReport(slot, "t", "sdk_bidding_result");
        assertEquals("LOT", result.param("opt_winner"));
        // Both sources' ads were in the ranking.
        assertEquals("2", result.param("opt_rank_adnum"));
    }

    @Test
    public void interstitialButtonBindsTheExchangeAdOnceTheEngineTimesOut() throws Exception {
        Activity main = DemoApp.start();
        DemoApp.click(main, "插屏广告");
        assertTrue(DemoApp.waitFor(() -> ShadowToast.showedToast("exposed"), 20000));
        assertTrue(ShadowToast.showedToast("load_suc"));
        String slot = slot("lot_interstitials_slot");
        assertNotNull(DemoApp.findByText(container(main, "插屏广告"), "广告 · " + slot));
        // the engine has no interstitial request: its source times out and the exchange's ad wins
        assertEquals("LOT", waitForReport(slot, "op1", "dsp_timeout").param("opt_adsrc"));
        assertEquals("ADX", waitForReport(slot, "t", "sdk_bidding_result").param("opt_winner"));
    }

    @Test
    public void unknownSlotFailsAfterOneRequest() throws Exception {
        Activity main = DemoApp.start();
        final String[] outcome = new String[1];
        // An id the configuration does not hand out.
        new GCAdManagerWrapper().loadBannerAd(false, new FrameLayout(main), "1234567", "", new Bundle(), null,
                new IAdBannerCallBack() {
                    public void onADExposed() {
                    }

                    public void onAdClick() {
                    }

                    public void onAdFailed(String errorMessage) {
                    }

                    public void onAdLoadStart() {
                    }

                    public void onAdLoadSuccess() {
                        outcome[0] = "loaded";
                    }

                    public void onAdLoadFailure(String errorMessage) {
                        outcome[0] = errorMessage;
                    }
                });
        assertTrue(DemoApp.waitFor(() -> outcome[0] != null, 20000));
        // the listener gets an empty message (MultiNetUtils.callbackFail)
        assertEquals("加载失败：", outcome[0]);
        // the retry finds no source configured for a second try and ends the load without asking again
        int asked = 0;
        // Counts engine requests (paths ending /json) whose body names the slot. Exactly 1 means
        // no retry was sent.
        for (StandInServer.Request r : Harness.server().requests()) {
            asked += r.path.endsWith("/json") && r.bodyText().contains("\"id\":\"1234567\"") ? 1 : 0;
        }
        assertEquals(1, asked);
    }

    private static String slot(String name) {
        // Ids come from the configuration's waimei entry, so the tests follow whatever slots it
        // hands out.
        return JSONUtils.getString(GCmsConfigManager.get().getExtraAdSlotId("waimei"), name);
    }

    private static ViewGroup container(Activity main, String button) {
        // The button's parent is its row. Looking inside the row gives each button its own
        // container.
        View row = (View) DemoApp.findByText(main.getWindow().getDecorView(), button).getParent();
        return (ViewGroup) row.findViewById(com.telmenia.xy11.R.id.ad_container);
    }

    /**
     * Depth-first. Returns the first ImageView found, or null when there is none.
     */
    private static ImageView image(View v) {
        if (v instanceof ImageView) {
            return (ImageView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = image(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The last report the stand-in took about {@code slot} whose {@code key} is {@code value}. */
    private static StandInServer.Request waitForReport(String slot, String key, String value) throws Exception {
        StandInServer.Request[] found = new StandInServer.Request[1];
        // Every pass scans the whole list and keeps the last match, so a newer report replaces an
        // older one.
        DemoApp.waitFor(() -> {
            try {
                for (StandInServer.Request r : Harness.server().requests()) {
                    // Reports name the slot under either opt_slotid or opt_adslot_id.
                    if (value.equals(r.param(key)) && (slot.equals(r.param("opt_slotid")) || slot.equals(r.param("opt_adslot_id")))) {
                        found[0] = r;
                    }
                }
            } catch (Exception e) {
                // The lambda cannot throw the checked exception, so it is wrapped.
                throw new IllegalStateException(e);
            }
            return found[0] != null;
        }, 20000);
        // waitFor's result is ignored. A timeout shows up here, naming the missing report.
        assertNotNull("no " + value + " report for " + slot, found[0]);
        return found[0];
    }
}
