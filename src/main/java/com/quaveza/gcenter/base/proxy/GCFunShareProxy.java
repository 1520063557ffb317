package com.quaveza.gcenter.base.proxy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaveza.gcenter.base.utils.GCThreadUtils;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.sdk.interfaces.IShareCallBack;
import com.quaveza.gcenter.sdk.share.GCChildPic;
import com.quaveza.gcenter.sdk.share.GCPic;
import com.quaveza.gcenter.sdk.share.GCShareObj;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 分享代理类：经微信开放平台 SDK 分享给微信好友(target 1)或朋友圈(target 2)，App Id 为 getWxShareAppId。
 * 微信的答复送到应用包下的 wxapi.WXEntryActivity，由它交给 onWxResp；回调在微信答复时调用一次。
 */
public class GCFunShareProxy {

    private static final GCFunShareProxy INSTANCE = new GCFunShareProxy();
    private static final int THUMB_SIZE = 120;

    /**
     * Only one share can wait for a reply. Starting another before the reply replaces it, and the
     * first callback never fires.
     */
    private IShareCallBack pending;
    private int pendingType;

    public static GCFunShareProxy get() {
        return INSTANCE;
    }

    public void initShare() {
        Log.i("GCFunShareProxy", "share init");
    }

    /**
     * 类型 1 文本(title)；2 网页(link、title、desc，缩略图取 iconUrl)；0、4 为第一张 GCPic 的图片(bitmap 或下载的 url)，
     * 4 在图上 qrX、qrY 处画 qrLink 的二维码(边长 qrSize)，各子图片画进各自的位置。没装微信或图片取不到时 shareError
     */
    public void shareToWx(Activity activity, final GCShareObj shareObj, final IShareCallBack callBack) {
        final String appId = GCenterSDK.getInstance().getIProviderHelper().getWxShareAppId();
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
        // This error is reported at once on the calling thread, before any worker thread starts.
        if (!api.isWXAppInstalled()) {
            callBack.shareError(shareObj.type, "未安装微信");
            return;
        }
        // Runs on a worker thread because message() may download images, and Android forbids
        // network access on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Any target other than 2 goes to a chat.
                req.scene = shareObj.target == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                String error = null;
                try {
                    req.message = message(shareObj);
                } catch (Exception e) {
                    // Covers download, decode and QR failures, and also runtime errors such as a
                    // null field.
                    error = "分享图片获取失败：" + e.getMessage();
                }
                final String failure = error;
                GCThreadUtils.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callBack.shareError(shareObj.type, failure);
                            return;
                        }
                        // pending is set on the main thread just before sendReq, so the reply
                        // handed to onWxResp finds it.
                        api.registerApp(appId);
                        pending = callBack;
                        pendingType = shareObj.type;
                        // When sendReq refuses, pending is cleared so no later reply is matched to
                        // this share.
                        if (!api.sendReq(req)) {
                            pending = null;
                            callBack.shareError(shareObj.type, "微信分享异常");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 微信对分享的答复：成功 shareResult(type, 0)，取消或拒绝 shareError
     */
    public void onWxResp(BaseResp resp) {
        IShareCallBack callBack = pending;
        // Cleared before the callback runs, so each share answers once. A reply with no pending
        // share is ignored.
        pending = null;
        if (callBack == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callBack.shareResult(pendingType, 0, "分享成功");
        } else {
            // Any errCode other than OK or cancel is reported with its number.
            callBack.shareError(pendingType, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消分享" : "微信拒绝了分享(" + resp.errCode + ")");
        }
    }

    private static WXMediaMessage message(GCShareObj shareObj) throws IOException, WriterException {
        WXMediaMessage msg = new WXMediaMessage();
        if (shareObj.type == 1) {
            msg.mediaObject = new WXTextObject(shareObj.title);
            msg.description = shareObj.title;
        } else if (shareObj.type == 2) {
            msg.mediaObject = new WXWebpageObject(shareObj.link);
            msg.title = shareObj.title;
            msg.description = shareObj.desc;
            if (!TextUtils.isEmpty(shareObj.iconUrl)) {
                // The thumbnail is stretched to 120 × 120 whatever its aspect ratio.
                msg.setThumbImage(Bitmap.createScaledBitmap(download(shareObj.iconUrl), THUMB_SIZE, THUMB_SIZE, true));
            }
        } else {
            // Every type other than 1 and 2, including 0 and 4, takes the image path.
            msg.mediaObject = new WXImageObject(picture(shareObj));
        }
        return msg;
    }

    private static Bitmap picture(GCShareObj shareObj) throws IOException, WriterException {
        if (shareObj.pics == null || shareObj.pics.isEmpty()) {
            throw new IOException("没有图片");
        }
        GCPic pic = shareObj.pics.get(0);
        // Copied to a mutable ARGB_8888 bitmap so the canvas can draw on it; the caller's bitmap
        // is left unchanged.
        Bitmap picture = (pic.bitmap != null ? pic.bitmap : download(pic.url)).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(picture);
        // A QR code is drawn only for type 4 with a non-empty qrLink.
        if (shareObj.type == 4 && !TextUtils.isEmpty(pic.qrLink)) {
            canvas.drawBitmap(qrCode(pic.qrLink, pic.qrSize), pic.qrX, pic.qrY, null);
        }
        if (pic.childPics != null) {
            for (GCChildPic child : pic.childPics) {
                // The child image is stretched into its box. For example, x=10, y=20, width=100,
                // height=50 gives (10,20)–(110,70).
                Rect rect = new Rect(child.x, child.y, child.x + child.width, child.y + child.height);
                canvas.drawBitmap(download(child.url), null, rect, null);
            }
        }
        return picture;
    }

    private static Bitmap download(String url) throws IOException {
        // An empty URL fails the whole share with shareError.
        if (TextUtils.isEmpty(url)) {
            throw new IOException("没有图片");
        }
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null when the data is not an image.
            if (bitmap == null) {
                throw new IOException("无法解码 " + url);
            }
            return bitmap;
        }
    }

    private static Bitmap qrCode(String text, int size) throws WriterException {
        // Width and height are read back from the matrix because the writer can return a larger
        // matrix than size when the code needs more modules.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are row-major: with width 3, (x=1, y=2) lands at index 7.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
