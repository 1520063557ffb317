package com.quaveza.gcenter.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jifen.bridge.base.MessageEvent;
import com.quaveza.gcenter.base.activity.GCProxyActivity;
import com.telvovex.na.test.DemoApp;
import com.telvovex.na.test.info.UserInfoManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Harness;

/** The demo's 前往支付: pay page, order, result; and the rules a payment must pass first. */
@RunWith(RobolectricTestRunner.class)
public class GCPayManagerTest {

    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
    }

    @Before
    public void newProcess() {
        DemoApp.newProcess();
    }

    @Test
    public void payOpensOrderPageAndReportsUnpaid() throws Exception {
        Activity main = DemoApp.start();
        DemoApp.loginByPhone(main, "13800138001");
        UserInfoManager.get().update("roleName", "张&三=丰");
        DemoApp.click(main, "前往支付");
        UserInfoManager.get().update("roleName", "轻舞飞扬");
        Activity payPage = DemoApp.follow(main);
        assertTrue(payPage instanceof GCProxyActivity);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        String order = loadPage(payPage);
        // the page for this user's payment of 1 fen, the role's name whole in its extra data
        assertEquals("1", Harness.server().lastRequest("/pay3").param("amount"));
        assertEquals("p13800138001", Harness.server().lastRequest("/pay3").param("mid"));
        assertEquals("张&三=丰", new JSONObject(Harness.server().lastRequest("/pay3").param("extra")).getString("role_name"));
        // the user leaves the pay page without paying; back in the game the SDK asks the order's state
        payPage.onBackPressed();
        assertTrue(payPage.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(DemoApp.waitFor(() -> "1 >>> 支付失败".equals(ShadowToast.getTextOfLatestToast()), 30000));
        assertEquals(order, Harness.server().lastRequest("/api/order/detail").param("order_no"));
    }

    @Test
    public void payNeedsLoginAnAmountAndStaysInLimit() throws Exception {
        Activity main = DemoApp.start();
        DemoApp.click(main, "前往支付");
        assertEquals("-4 >>> 未登陆", ShadowToast.getTextOfLatestToast());
        DemoApp.loginByPhone(main, "13800138002");
        DemoApp.fill(main, "支付", "0");
        assertEquals("-3 >>> 支付金额为0", ShadowToast.getTextOfLatestToast());
        DemoApp.fill(main, "支付", "200001");
        DemoApp.idle(1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("单笔支付金额不能超过2000元",
                ((com.quaveza.gcenter.common.view.GCSkinDialog) ShadowDialog.getLatestDialog()).mMessage.getText().toString());
        assertSame(main, DemoApp.follow(main));
    }

    /**
     * What the pay screen's WebView does with its page here: loads it (the stand-in makes the order) and hands the
     * events the page posts through its JS bridge to the app. Returns the order number the page posted.
     */
    private static String loadPage(Activity payPage) throws Exception {
        WebView web = (WebView) ((ViewGroup) payPage.findViewById(android.R.id.content)).getChildAt(0);
        String page;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher event = Pattern.compile("data-bridge-event=\"(\\w+)\">(.*?)</script>").matcher(page);
        assertTrue(page, event.find());
        EventBus.getDefault().post(new MessageEvent(event.group(1), event.group(2)));
        return GCPayManager.getInstance().getPayOrderIdEvent().order_id;
    }
}
