package cn.privenex.sdk.parttimejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telvovex.na.test.DemoApp;

import cn.privenex.sdk.bean.response.AdsObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The demo's 兼职广告: the part-time job page of the stand-in's job, its sign-up dialog, copying the WeChat id, and closing. */
@RunWith(RobolectricTestRunner.class)
public class PartTimeJobTest {

    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
    }

    @Test
    public void jobAdShowsTheJobSignsUpAndCloses() throws Exception {
        DemoApp.newProcess();
        Activity main = DemoApp.start();
        DemoApp.click(main, "兼职广告");
        // The wait's result is not asserted. A page that never opens fails at the assertNotNull
        // below.
        DemoApp.waitInRealTime(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 5000);
        ActivityController<Activity> screen = DemoApp.followController(main);
        assertNotNull("no job page opened", screen);
        View page = screen.get().getWindow().getDecorView();
        String slot = screen.get().getIntent().getStringExtra("adslotid");
        // the stand-in's job for the slot: title, salary per day, its two tags, description and company
        for (String text : new String[]{"兼职 · " + slot, "150元", "/天", "不限年龄", "宅家兼职", "按要求完成任务后结算", "已认证企业"}) {
            assertNotNull(text, DemoApp.findByText(page, text));
        }
        assertTrue(ShadowToast.showedToast("广告开始显示"));

        // The page's layout is the first child of android.R.id.content. The indexes below rely on
        // its child order: child 1 is the back arrow and the last child is 申请兼职.
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(layout.getChildCount() - 1).performClick(); // 申请兼职, the last view
        DemoApp.idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PartTimeJobDialog && dialog.isShowing());
        // signed up: the recruiter's WeChat id of the ad, to the user and to the demo's onAdClick
        String wx = ((AdsObject) screen.get().getIntent().getSerializableExtra("ads_object")).native_material.wx_name_site;
        // With an empty id, the text lookup and clipboard check below would prove little.
        assertFalse(wx.isEmpty());
        View copy = DemoApp.findByText(dialog.getWindow().getDecorView(), "微信号：" + wx + "\n复制加微信");
        // This onAdClick toast comes when the dialog opens, before any copy click.
        assertTrue(ShadowToast.showedToast("广告点击---" + wx));
        // 复制加微信: the id shown is the one copied, and WeChat's prompt takes the dialog's place
        ((View) copy.getParent()).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(wx, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof WxPromptDialog);
        assertFalse(dialog.isShowing());

        layout.getChildAt(1).performClick(); // the page's back arrow
        assertTrue(screen.get().isFinishing());
        // Robolectric does not drive the lifecycle after finish, so the test runs the rest itself
        // before expecting 广告关闭.
        screen.pause().stop().destroy();
        DemoApp.idle(200);
        assertTrue(ShadowToast.showedToast("广告关闭"));
    }
}
