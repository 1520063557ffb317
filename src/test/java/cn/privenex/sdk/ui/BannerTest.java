package cn.privenex.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telvovex.na.test.DemoApp;

import com.quaveza.gcenter.common.manager.GCmsConfigManager;

import cn.privenex.bridge.view.LotAdBannerProxyImpl;
import cn.privenex.sdk.common.ui.ExImageView;
import standin.Harness;
import standin.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The demo's banner广告: the banner of the stand-in's ad drawn in the row's container (screenshot). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BannerTest {

    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
    }

    /** Clicks banner广告 and waits for the banner's exposure; returns the banner view in the row's container. */
    private static View showBanner(Activity main) throws Exception {
        DemoApp.click(main, "banner广告");
        // The wait's result is not checked. The 2 s idle gives the creative time to load before
        // the tree is walked.
        DemoApp.waitInRealTime(() -> ShadowToast.showedToast("ad_show"), 5000);
        DemoApp.idle(2000);
        List<View> views = new ArrayList<>();
        DemoApp.collect(main.getWindow().getDecorView(), views);
        // Returns the first LotAdBannerProxyImpl in the decor's tree.
        for (View v : views) {
            if (v instanceof LotAdBannerProxyImpl) {
                return v;
            }
        }
        throw new AssertionError("no banner in the container");
    }

    @Test
    public void bannerDrawsTheServedCreativeInItsContainer() throws Exception {
        DemoApp.newProcess();
        Activity main = DemoApp.start();
        View banner = showBanner(main);
        assertTrue(ShadowToast.showedToast("load_success"));
        List<View> views = new ArrayList<>();
        DemoApp.collect(banner, views);
        View image = null;
        for (View v : views) {
            // Keeps the last ExImageView in the collected order, not the first.
            image = v instanceof ExImageView ? v : image;
        }
        assertNotNull("the banner has no image", image);
        // the user scrolls the whole banner into view
        banner.requestRectangleOnScreen(new Rect(0, 0, banner.getWidth(), banner.getHeight()), true);
        DemoApp.idle(500);

        View decor = main.getWindow().getDecorView();
        // Under GraphicsMode NATIVE, draw renders real pixels. The qualifiers fix the screen at
        // 360 × 640 dp at xhdpi, 2 px per dp.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // Kept for a person to look at. The assertion below checks a single pixel only.
        File out = new File("target/screenshots/banner.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        int[] at = new int[2];
        image.getLocationInWindow(at);
        // The image's centre in window coordinates. These match the bitmap's because the whole
        // decor was drawn from its origin.
        int drawn = screen.getPixel(at[0] + image.getWidth() / 2, at[1] + image.getHeight() / 2);
        // Compared as hex strings so a failure prints both ARGB values readably.
        assertEquals(Integer.toHexString(creativeColour()), Integer.toHexString(drawn));
    }

    @Test
    public void clickOnTheBannerReportsItAndOpensTheLandingPage() throws Exception {
        DemoApp.newProcess();
        Activity main = DemoApp.start();
        View banner = showBanner(main);
        StandInServer server = Harness.server();
        // Counted before the tap, so only requests caused by it are searched.
        int before = server.requests().size();
        long t = SystemClock.uptimeMillis();
        // Down, then up 50 ms later at the same (100, 150) px in the banner: a single tap.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 150, 0));
        DemoApp.idle(500);
        assertTrue(ShadowToast.showedToast("ad_click"));
        // the ad's click tracking reaches the engine
        assertTrue(DemoApp.waitInRealTime(() -> server.requests().stream().skip(before)
                .anyMatch(r -> r.path.equals("/tracking") && String.valueOf(r.param("event")).startsWith("clk")), 3000));
        Intent landing = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertTrue(landing.getDataString().contains("/landing/"));
    }

    /** The colour of the creative (a solid image) of the banner slot's ad: the stand-in names it after the idea id. */
    private static int creativeColour() throws Exception {
        String slot = new JSONObject(GCmsConfigManager.get().getExtraAdSlotId("waimei")).getString("lot_banner_slot");
        StandInServer server = Harness.server();
        // Waits up to 3 s for the impression, which carries the idea id the image is named after.
        DemoApp.waitInRealTime(() -> impression(server, slot) != null, 3000);
        try (InputStream in = new URL("https://sdk.dsp-service.example/imgstatic/ad_"
                + impression(server, slot).param("idea_id") + ".png").openStream()) {
            // A solid image, so pixel (0, 0) gives its colour.
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    /** The last impression tracked for an ad of {@code slot}. */
    private static StandInServer.Request impression(StandInServer server, String slot) {
        StandInServer.Request last = null;
        for (StandInServer.Request r : server.requests()) {
            // Keeps the last match, the newest impression.
            last = r.path.equals("/tracking") && "imp".equals(r.param("event")) && slot.equals(r.param("slot")) ? r : last;
        }
        return last;
    }
}
