package com.quaveza.gcenter.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.jifen.framework.core.utils.PreferenceUtil;
import com.quaveza.gcenter.base.activity.BasePortWebActivity;
import com.quaveza.gcenter.base.common.PreKeySet;
import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.floating.view.GCFloatView;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.telvovex.na.test.DemoApp;
import com.telvovex.na.test.GApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Harness;
import standin.server.StandInServer;

/** The floating ball and its centre, shown by the demo's skin maker (制作皮肤 → 悬浮球 → 预览当前模块). */
@RunWith(RobolectricTestRunner.class)
@Config(application = GCFloatManagerTest.SkinMakerDemo.class)
public class GCFloatManagerTest {

    /** The demo app of a user who switched 皮肤制作 on in an earlier run: GCSkinHelper reads it once, at start. */
    public static class SkinMakerDemo extends GApplication {
        @Override
        protected void attachBaseContext(Context base) {
            // The flag must be written before super.attachBaseContext, so the start of the app
            // already reads it.
            PreferenceUtil.putBoolean(base, PreKeySet.KEY_IS_SKIN_MAKER, true);
            // Drops any GCSkinHelper made in an earlier test in this JVM; otherwise the new flag
            // would never be read.
            ReflectionHelpers.setStaticField(GCSkinHelper.class, "instance", null);
            super.attachBaseContext(base);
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

    /** The next start reads its own 皮肤制作 setting; the demo's default login way. */
    @After
    public void reset() {
        // Without this, the next test would reuse this test's helper and its skin-maker reading.
        ReflectionHelpers.setStaticField(GCSkinHelper.class, "instance", null);
        // A test sets login way 14, and the config outlives the test, so way 3 is written back.
        GCenterSDK.getInstance().updateGConfigValue("QTT_LOGIN_WAY", "3");
    }

    @Test
    public void skinMakerPreviewShowsBallWhoseCentreListsTheUsersItems() throws Exception {
        Activity packer = preview(login("13800000008"));
        View ball = floatView(packer).getFloaterBall();
        assertTrue(ball.isShown());

        // A real down/up pair goes through the ball's touch handling, which performClick bypasses.
        tap(ball);
        View centre = floatView(packer).getGcFloatCenter();
        assertTrue(centre.isShown());
        assertFalse(ball.isShown());
        // shown() joins texts with no separator, hence the label runs straight into the values.
        assertTrue(shown(centre), shown(centre).contains("账号信息：user_p13800000008手机号码：13800000008"));
        String gift = page(centre, 1, "/x/gapp/gift/list");
        assertTrue(gift, gift.contains("新手礼包金币x1000，体力x50") && gift.contains("每日登录礼包"));
        // used coupons (status 2) are left out; frozen ones (status 3) are listed
        String coupon = page(centre, 2, "/x/voucher/listV2");
        assertTrue(coupon, coupon.contains("6满30可用新人专享代金券") && coupon.contains("10满98可用充值返利代金券"));
        assertFalse(coupon, coupon.contains("首充代金券"));
        String notice = page(centre, 3, "/x/announcement/list");
        assertTrue(notice, notice.contains("欢迎 user_p13800000008 来到游戏中心") && notice.contains("本周末全服双倍经验活动开启"));

        centre.findViewById(R.id.gc_float_win_close).performClick();
        assertFalse(centre.isShown());
        assertTrue(ball.isShown());
    }

    @Test
    public void guestsEmptyListsShowEachPagesEmptyView() throws Exception {
        Activity main = DemoApp.start();
        // login way 14 (WeChat) falls back to a guest login on a phone without WeChat
        DemoApp.fill(main, "设置登录方式", "14");
        DemoApp.click(main, "登录");
        // Guest tokens start with "g.g"; phone logins give "g.p" plus the number.
        assertTrue(DemoApp.waitFor(() -> String.valueOf(GCUserInfoManager.get().getGToken()).startsWith("g.g"), 10000));
        GCFloatView floatView = floatView(preview(main));
        floatView.getFloaterBall().performClick();
        View centre = floatView.getGcFloatCenter();

        assertTrue(page(centre, 1, "/x/gapp/gift/list").contains("暂无礼包"));
        assertTrue(page(centre, 2, "/x/voucher/listV2").contains("暂无代金券"));
        assertTrue(page(centre, 3, "/x/announcement/list").contains("暂无公告"));
    }

    /** Showing twice keeps one ball; a ball resting at the edge wakes on a tap; dragged to the bottom, it hides. */
    @Test
    public void ballShowsOnceWakesAtTheEdgeAndHidesWhenDraggedDown() throws Exception {
        Activity packer = preview(DemoApp.start());
        DemoApp.click(packer, "预览当前模块");
        // preview already pressed 预览当前模块 once, so after this second press there must still be
        // exactly one float view.
        assertEquals(1, floatViews(packer).size());
        GCFloatView floatView = floatView(packer);
        View ball = floatView.getFloaterBall();

        // Two idle seconds let the ball settle at the edge. The first tap then only wakes it, and
        // the second opens the centre.
        DemoApp.idle(2000);
        tap(ball);
        assertFalse("the first tap on a resting ball opened the centre", floatView.getGcFloatCenter().isShown());
        tap(ball);
        assertTrue(floatView.getGcFloatCenter().isShown());
        floatView.getGcFloatCenter().findViewById(R.id.gc_float_win_close).performClick();

        touch(ball, MotionEvent.ACTION_DOWN, 30, 30);
        // Moves in two steps, first to y 300 and then to 2000, below the screen's bottom, so the
        // ball is dragged rather than tapped.
        touch(ball, MotionEvent.ACTION_MOVE, 100, 300);
        touch(ball, MotionEvent.ACTION_MOVE, 100, 2000);
        touch(ball, MotionEvent.ACTION_UP, 100, 2000);
        DemoApp.idle(200);
        // Confirms the hide prompt the drag brought up.
        DemoApp.press("确定");
        assertEquals("悬浮窗已隐藏", ShadowToast.getTextOfLatestToast());
        // Hiding removes the float view from the content, not just its visibility.
        assertEquals(0, floatViews(packer).size());

        DemoApp.click(packer, "预览当前模块");
        // A fresh preview brings back exactly one view.
        assertEquals(1, floatViews(packer).size());
    }

    /** Back on the skin maker from the gift record page the gift page opened, the open page loads its list again. */
    @Test
    public void openPageReloadsWhenTheSkinMakerResumes() throws Exception {
        Activity packer = preview(login("13800000048"));
        floatView(packer).getFloaterBall().performClick();
        View centre = floatView(packer).getGcFloatCenter();
        page(centre, 1, "/x/gapp/gift/list");
        ((View) DemoApp.findByText(centre, "礼包记录").getParent()).performClick();
        // The record page opens as a BasePortWebActivity. Robolectric only records the start, so
        // packer stays current.
        assertEquals(BasePortWebActivity.class.getName(), shadowOf(packer).getNextStartedActivity().getComponent().getClassName());

        new Instrumentation().callActivityOnPause(packer);
        Thread.sleep(2100); // a page loads its list at most once in 2 s of the wall clock
        // Counted after the pause, so only a request caused by the resume can satisfy asked().
        int before = Harness.server().requests().size();
        new Instrumentation().callActivityOnResume(packer);
        asked(before, "/x/gapp/gift/list");
        assertTrue(centre.isShown());
    }

    /** Opens the skin maker from the main screen and runs the float unit's test there. */
    private static Activity preview(Activity main) throws Exception {
        DemoApp.click(main, "制作皮肤");
        Activity packer = DemoApp.follow(main);
        DemoApp.click(packer, "悬浮球");
        DemoApp.click(packer, "预览当前模块");
        // floatView returns null when the content holds no float view.
        assertNotNull("no ball on the skin maker", floatView(packer));
        return packer;
    }

    /** Starts the demo and logs in by phone from its 登录. */
    private static Activity login(String phone) throws Exception {
        Activity main = DemoApp.start();
        DemoApp.loginByPhone(main, phone);
        // Waits until the token belongs to this phone's member, so later checks of g_token compare
        // against the right user.
        assertTrue(DemoApp.waitFor(() -> ("g.p" + phone).equals(GCUserInfoManager.get().getGToken()), 5000));
        return main;
    }

    /** A finger's tap: down and up at once at the view's centre. */
    private static void tap(View v) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        touch(v, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
        touch(v, MotionEvent.ACTION_UP, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
        // Lets handlers the touches posted run before the caller checks the result.
        DemoApp.idle(200);
    }

    /** A touch event at screen point (x, y). */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Clicks the centre's side bar {@code index}; the texts of its page once the stand-in answered its list for the user. */
    private static String page(View centre, int index, String path) throws Exception {
        int before = Harness.server().requests().size();
        ((ViewGroup) centre.findViewById(R.id.gc_float_side_bar)).getChildAt(index).performClick();
        // Waits for the list request first, then 300 ms for the rows to bind before reading.
        asked(before, path);
        DemoApp.idle(300);
        return shown(centre.findViewById(R.id.gc_float_center_fragment));
    }

    /** Waits for a request to {@code path} after the first {@code before} requests, sent with the user's g_token. */
    private static void asked(int before, String path) throws Exception {
        StandInServer server = Harness.server();
        // Requests before index `before` are skipped, so an earlier load of the same path cannot
        // satisfy the wait.
        assertTrue(path, DemoApp.waitFor(() -> server.requests().stream().skip(before)
                .anyMatch(r -> r.path.endsWith(path)), 5000));
        // The latest request to the path must carry the current user's g_token.
        assertEquals(GCUserInfoManager.get().getGToken(), server.lastRequest(path).param("g_token"));
    }

    /** The texts of the visible views under {@code v}, in order. */
    private static String shown(View v) {
        // A hidden view adds nothing, nor does anything under it, so texts of hidden pages never
        // match.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A view contributes its own text first, then its children's, depth first.
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private static GCFloatView floatView(Activity activity) {
        List<GCFloatView> views = floatViews(activity);
        return views.isEmpty() ? null : views.get(0);
    }

    /** The float views on the activity's content. */
    private static List<GCFloatView> floatViews(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<GCFloatView> views = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof GCFloatView) {
                views.add((GCFloatView) content.getChildAt(i));
            }
        }
        return views;
    }
}
