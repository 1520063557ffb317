package com.quaveza.gcenter.floating.view.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.quaveza.gcenter.base.activity.GCProxyActivity;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.common.view.GCIdentifyDialog;
import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.view.GCFloatView;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.telvovex.na.test.DemoApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import standin.Harness;

/**
 * What a logged-in user does on the centre's pages: claim a gift's code, read an announcement, certify (a minor: teen
 * mode), see the red dots.
 */
@RunWith(RobolectricTestRunner.class)
public class GFItemPagesTest {

    /**
     * Set by openCentre. If several float views sit on the content, the last one found is kept.
     */
    private GCFloatView floatView;

    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
    }

    @Before
    public void newProcess() {
        DemoApp.newProcess();
    }

    @Test
    public void claimedGiftCodeIsShownAndCopied() throws Exception {
        Activity main = openCentre("13800000018");
        View gifts = page(1);
        // Claims the first gift on the page; the request check below pins its id to 101.
        gifts.findViewById(R.id.tv_gift_confirm).performClick();
        assertTrue(DemoApp.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(com.quaveza.gcenter.common.R.id.gc_dlg_msg) != null, 5000));
        assertEquals("101", Harness.server().lastRequest("/x/gapp/gift/get").param("gift_id"));
        String msg = ((TextView) ShadowDialog.getLatestDialog().findViewById(com.quaveza.gcenter.common.R.id.gc_dlg_msg)).getText().toString();
        // A code is "GC" followed by uppercase hex digits.
        assertTrue(msg, msg.matches("礼包兑换码：GC[0-9A-F]+"));

        DemoApp.press("复制兑换码");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds only the code, without the label before it.
        assertEquals(msg.substring("礼包兑换码：".length()), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        // Copying closes the centre and brings the ball back.
        assertFalse(floatView.getGcFloatCenter().isShown());
        assertTrue(floatView.getFloaterBall().isShown());
    }

    @Test
    public void openedNoticeShowsItsTextAndIsReadAfterBack() throws Exception {
        openCentre("13800000028");
        View notices = page(3);
        RecyclerView list = notices.findViewById(R.id.gc_float_notice_list);
        View first = list.getChildAt(0);
        // The first announcement is unread, so its dot shows.
        assertTrue(first.findViewById(R.id.tv_notice_dot).isShown());

        first.performClick();
        TextView detail = notices.findViewById(R.id.notice_msg);
        assertTrue(DemoApp.waitFor(detail::isShown, 5000));
        assertEquals("亲爱的 user_p13800000028，欢迎来到游戏中心！礼包和代金券可在悬浮窗中查看。", detail.getText().toString());
        // The detail view replaces the list rather than covering it.
        assertFalse(list.isShown());

        notices.findViewById(R.id.notice_msg_back).performClick();
        DemoApp.idle(300);
        assertTrue(list.isShown());
        // After going back, the same row's dot is off.
        assertFalse(list.getChildAt(0).findViewById(R.id.tv_notice_dot).isShown());
    }

    @Test
    public void realNameEntryCertifiesAMinorIntoTeenMode() throws Exception {
        Activity main = openCentre("13800000038");
        // the game enforces real-name and this member is not certified yet: the account row's cert icon
        assertTrue(GCUserInfoManager.get().isCertLogicWork());
        page(0).findViewById(R.id.person_node_icon).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GCIdentifyDialog && guide.isShowing());
        ((TextView) guide.findViewById(com.quaveza.gcenter.common.R.id.et_identify_name)).setText("张三");
        ((TextView) guide.findViewById(com.quaveza.gcenter.common.R.id.et_identify_card)).setText("110101201501011234");
        DemoApp.press("确认");
        assertTrue(DemoApp.waitFor(() -> GCUserInfoManager.get().isIdentify(), 5000));
        assertFalse(guide.isShowing());
        // The id number is sent exactly as typed.
        assertEquals("110101201501011234", Harness.server().lastRequest("/x/open/cert/save").param("id_card"));

        // a minor's id number: the service keeps the member in teen mode, and the SDK's call opens the teen page
        assertTrue(DemoApp.waitFor(() -> GCUserInfoManager.get().isTeenOpen(), 5000));
        GCenterSDK.getInstance().showTeenagerProtect();
        Activity teenPage = DemoApp.follow(main);
        assertTrue(teenPage instanceof GCProxyActivity);
        assertNotNull(DemoApp.findByText(teenPage.getWindow().getDecorView(), "青少年模式"));

        // the guide's interval (30 minutes) on: it would stop an uncertified member again, not this one
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        // Once certified, the member is not stopped even after the interval.
        assertFalse(GCUserInfoManager.get().isIdentifyAlterIntercept(main));
    }

    /** A new member's ball and the centre's gift, coupon and announcement entries show dots; read, the announcements' go off. */
    @Test
    public void unusedItemsShowDotsUntilRead() throws Exception {
        openCentre("13800000058");
        // Order is account, gifts, coupons, announcements; the account entry has no dot. Waited
        // for, since the dots follow the lists' loading.
        assertTrue(dots(), DemoApp.waitFor(() -> "[false, true, true, true]".equals(dots()), 5000));
        assertEquals(View.VISIBLE, floatView.getFloaterBall().findViewById(R.id.gc_float_dot).getVisibility());

        View notices = page(3);
        RecyclerView list = notices.findViewById(R.id.gc_float_notice_list);
        // Only the rows the RecyclerView has laid out are counted and read.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            assertTrue(DemoApp.waitFor(notices.findViewById(R.id.notice_msg)::isShown, 5000));
            notices.findViewById(R.id.notice_msg_back).performClick();
            DemoApp.idle(500); // a row takes a second tap no sooner
        }
        // Leaves the announcement page before reading the dots again.
        page(1);
        assertEquals("[false, true, true, false]", dots());
        // The ball's dot stays while gifts and coupons remain unused.
        assertEquals(View.VISIBLE, floatView.getFloaterBall().findViewById(R.id.gc_float_dot).getVisibility());
    }

    /** Whether each entry of the centre's side bar shows its red dot, in order. */
    private String dots() {
        ViewGroup bar = floatView.findViewById(R.id.gc_float_side_bar);
        List<Boolean> dots = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            dots.add(bar.getChildAt(i).findViewById(R.id.gc_float_bar_item_dot).isShown());
        }
        return dots.toString();
    }

    /** Logs in by phone from the demo's 登录 (the login puts the ball on the main screen) and opens the centre. */
    private Activity openCentre(String phone) throws Exception {
        Activity main = DemoApp.start();
        DemoApp.loginByPhone(main, phone);
        assertTrue(DemoApp.waitFor(() -> ("g.p" + phone).equals(GCUserInfoManager.get().getGToken()), 5000));
        ViewGroup content = main.findViewById(android.R.id.content);
        // The login puts the ball on the main screen's content. The last match wins, as in the
        // field's rule.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof GCFloatView) {
                floatView = (GCFloatView) content.getChildAt(i);
            }
        }
        floatView.getFloaterBall().performClick();
        return main;
    }

    /** Clicks the centre's side bar {@code index} and lets its list load; the page shown. */
    private View page(int index) throws InterruptedException {
        ((ViewGroup) floatView.findViewById(R.id.gc_float_side_bar)).getChildAt(index).performClick();
        // A fixed two seconds for the list to load; this helper does not wait on any request.
        DemoApp.idle(2000);
        ViewGroup pages = floatView.findViewById(R.id.gc_float_center_fragment);
        // The page is taken at the same index as its side-bar entry.
        return pages.getChildAt(index);
    }
}
