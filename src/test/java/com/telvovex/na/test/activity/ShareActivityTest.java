package com.telvovex.na.test.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quaveza.gcenter.common.manager.GCConfigManager;
import com.telvovex.na.test.DemoApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The demo's share page (前往分享页): shares go to WeChat through its open SDK; the test plays WeChat's part. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    /**
     * Set anew by openSharePage before each test.
     */
    private Activity share;

    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
    }

    @Before
    public void openSharePage() throws Exception {
        DemoApp.newProcess();
        Activity main = DemoApp.start();
        DemoApp.click(main, "前往分享页");
        share = DemoApp.follow(main);
    }

    /**
     * Covers the three picture shares: a composed picture to the timeline scene, a QR code of a
     * link, and a local picture, first missing and then picked.
     */
    @Test
    public void picturesAreDrawnAndSentToMoments() throws Exception {
        DemoApp.installWechat();
        click("朋友圈");
        click("分享合成图片");
        Intent request = DemoApp.wechatRequest(share);
        SendMessageToWX.Req req = new SendMessageToWX.Req(request.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // the child picture drawn into its rect (x 100, y 200, 500 x 700) over the main picture
        Bitmap sent = picture(req);
        int child = served("netImgUrlChild");
        int main = served("netImgUrlMain");
        // The rect spans x 100 to 599 and y 200 to 899, so these two points lie 5 px inside its
        // corners.
        assertNear(child, sent.getPixel(105, 205));
        assertNear(child, sent.getPixel(595, 895));
        // These three lie 5 px outside the rect (left of it, right of it and above it), where the
        // main picture shows.
        assertNear(main, sent.getPixel(95, 205));
        assertNear(main, sent.getPixel(605, 895));
        assertNear(main, sent.getPixel(300, 195));
        DemoApp.wechatAnswers(share, request, answer(BaseResp.ErrCode.ERR_OK));
        assertEquals("分享成功：4", ShadowToast.getTextOfLatestToast());

        click("分享网络图片(二维码)");
        Bitmap qr = picture(new SendMessageToWX.Req(DemoApp.wechatRequest(share).getExtras()));
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The QR code is checked by decoding it, not by its pixels, so any size or error
        // correction the page picks still passes.
        assertEquals("https://www.baidu.com/", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // no local picture picked yet
        click("分享本地图片");
        // The failure toast may come after the click's idle, so the test waits up to 5000 ms of
        // real time for it.
        DemoApp.waitInRealTime(() -> ShadowToast.showedToast("分享失败：分享图片获取失败：没有图片"), 5000);
        // showedToast looks at every toast shown so far, not only the latest, so a later toast
        // cannot hide this one.
        assertTrue(ShadowToast.showedToast("分享失败：分享图片获取失败：没有图片"));
        click("选择本地图片");
        Intent pick = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(share.getCacheDir(), "picked.png");
        // A solid 200 x 100 picture in a known colour: any pixel of what is sent should carry it,
        // and the width shows the size was kept.
        Bitmap picked = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picked.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality, so the file holds the exact colour.
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Plays the picker's answer: the page gets RESULT_OK with the file's URI as if the user
        // had picked it.
        shadowOf(share).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        click("分享本地图片");
        Bitmap local = picture(new SendMessageToWX.Req(DemoApp.wechatRequest(share).getExtras()));
        assertEquals(200, local.getWidth());
        assertNear(0xff3366cc, local.getPixel(100, 50));
    }

    @Test
    public void textAndLinkGoToFriendsAndCancelFails() throws Exception {
        // Before installWechat the share fails with a toast, and no request leaves for WeChat.
        click("分享文字");
        assertEquals("分享失败：未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());

        DemoApp.installWechat();
        click("分享链接");
        Intent request = DemoApp.wechatRequest(share);
        // The request must carry the share app id from the config.
        assertEquals(GCConfigManager.getConfig().WX_SHARE_APP_ID, DemoApp.wechatAppId(request));
        SendMessageToWX.Req req = new SendMessageToWX.Req(request.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("https://www.baidu.com", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("活动分享", req.message.title);
        assertEquals("活动分享内容", req.message.description);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        // The icon is solid, so the middle pixel of the thumb should keep its colour even if the
        // thumb was scaled.
        assertNear(served("iconUrl"), thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2));

        click("分享文字");
        request = DemoApp.wechatRequest(share);
        req = new SendMessageToWX.Req(request.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("活动分享(主体内容写在这里呀)", ((WXTextObject) req.message.mediaObject).text);
        DemoApp.wechatAnswers(share, request, answer(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("分享失败：已取消分享", ShadowToast.getTextOfLatestToast());
        // the callback is called once: a second answer reaches nobody
        DemoApp.wechatAnswers(share, request, answer(BaseResp.ErrCode.ERR_OK));
        assertEquals("分享失败：已取消分享", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the view showing this text, then idles 200 ms so the page can act on the click before
     * the next check.
     */
    private void click(String text) throws InterruptedException {
        DemoApp.findByText(share.getWindow().getDecorView(), text).performClick();
        DemoApp.idle(200);
    }

    /**
     * The sent picture, decoded from the image object's bytes. The cast fails if the message holds
     * another kind of object.
     */
    private static Bitmap picture(SendMessageToWX.Req req) {
        byte[] data = ((WXImageObject) req.message.mediaObject).imageData;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static BaseResp answer(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return resp;
    }

    /** The colour of the (solid) picture that the stand-in serves at the share page's address {@code field}. */
    private int served(String field) throws Exception {
        // The address is read from the page's own field by reflection, so the test fetches
        // whatever the page loads.
        try (InputStream in = new URL(ReflectionHelpers.<String>getField(share, field)).openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    /** Equal colours, but for the JPEG encoding of the sent picture. */
    private static void assertNear(int expected, int actual) {
        // Compares blue, green and red within 8 each and ignores alpha. For example, 0xff3366cc
        // and 0xff3a60c4 differ by 7, 6 and 8, and pass.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(expected) + " != " + Integer.toHexString(actual),
                    Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) <= 8);
        }
    }
}
