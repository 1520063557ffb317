/*
 * A demo screen that builds share requests for the GCenterSDK and reports each outcome in a toast.
 * onCreate wires every button to onClick. onClick either switches the selected share target, opens
 * the system image picker, or fills a GCShareObj and hands it to doShare. A picked image comes
 * back through onActivityResult and is decoded into localBitmap, which the local-image share reads
 * later, so the image must be picked before that share can carry one. Each share branch copies the
 * current shareTarget into the request when its button is clicked.
 */
package com.telvovex.na.test.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvovex.na.test.utils.Uri2PathUtil;
import com.telvovex.open.game.R;
import com.jifen.framework.core.utils.ActivityUtil;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.sdk.interfaces.IShareCallBack;
import com.quaveza.gcenter.sdk.share.GCChildPic;
import com.quaveza.gcenter.sdk.share.GCPic;
import com.quaveza.gcenter.sdk.share.GCShareObj;
import com.quaveza.gcenter.sdk.utils.GCBitmapUtils;

import java.io.File;
import java.util.ArrayList;

public class ShareActivity extends Activity implements View.OnClickListener {

    private static final String TAG = ShareActivity.class.getSimpleName();

    /**
     * Kept as a field because onActivityResult updates it after the picker returns. The other
     * image views are looked up only as locals in onCreate.
     */
    private ImageView ivLocal;
    /**
     * Null until an image is picked. It is overwritten by every decode in onActivityResult,
     * including with null when decoding fails, and the local-image share reads it as it is.
     */
    private Bitmap localBitmap = null;

    /**
     * Remote image sources: this one feeds the plain network-image share, and the QR, main and
     * child URLs below feed their matching share buttons.
     */
    private String netImgUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1587886605852&di=dbdf158c35489be238c08401f2f6355f&imgtype=0&src=http%3A%2F%2Fc.hiphotos.baidu.com%2Fzhidao%2Fpic%2Fitem%2Fd009b3de9c82d1587e249850820a19d8bd3e42a9.jpg";
    private String netImgUrlQR = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1587894832613&di=bccb486061a64b83a3649e2db9787af3&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201706%2F16%2F20170616095348_Z4r3s.jpeg";
    private String netImgUrlMain = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1587894860509&di=93207a6e5c87de3b3a67d82d41281891&imgtype=0&src=http%3A%2F%2Fimg0.imgtn.bdimg.com%2Fit%2Fu%3D268442375%2C2955567300%26fm%3D214%26gp%3D0.jpg";
    private String netImgUrlChild = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1587894933178&di=b4abd429d9b7f87e36fa73b9d8165629&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2018-12-15%2F5c14703c171a3.jpg";

    /**
     * Icon shown with the URL and text shares; the picture shares send an empty icon URL instead.
     */
    private String iconUrl = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3230599389,1183928750&fm=26&gp=0.jpg";

    private Button btWx, btPyq;
    // 1 when the WeChat button is selected, 2 for the Moments button
    private int shareTarget = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        ivLocal = findViewById(R.id.iv_share_local);
        ImageView ivNet = findViewById(R.id.iv_share_net);
        ImageView ivNetQR = findViewById(R.id.iv_share_net_qr);
        ImageView ivComMain = findViewById(R.id.iv_share_com_main);
        ImageView ivComChild = findViewById(R.id.iv_share_com_child);
        ImageView ivShareUrl = findViewById(R.id.iv_share_url_icon);

        findViewById(R.id.bt_select_local).setOnClickListener(this);
        findViewById(R.id.bt_share_net_img).setOnClickListener(this);
        findViewById(R.id.bt_share_local_img).setOnClickListener(this);
        findViewById(R.id.bt_share_net_img_qr).setOnClickListener(this);
        findViewById(R.id.bt_share_net_img_com).setOnClickListener(this);
        findViewById(R.id.bt_share_url).setOnClickListener(this);
        findViewById(R.id.bt_share_text).setOnClickListener(this);
        // Kept as fields so onClick can swap their backgrounds to mark which target is selected.
        btWx = findViewById(R.id.bt_type_wx);
        btPyq = findViewById(R.id.bt_type_pyq);
        btWx.setOnClickListener(this);
        btPyq.setOnClickListener(this);
    }

    /**
     * Matched in onActivityResult to recognise the picker's result; results for other request
     * codes only reach super.
     */
    private static final int REQUEST_IMG_FROM_GALLERY = 1901;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMG_FROM_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                // Returns early when the picker sends no URI or a URI with an empty path, which
                // leaves localBitmap and the preview unchanged.
                if (uri == null || TextUtils.isEmpty(uri.getPath())) {
                    return;
                }
                // The content URI is resolved to a file path and decoded into a bitmap. The
                // preview only changes when the decode succeeds, so after a failed decode the old
                // image can stay visible while localBitmap is null.
                String path = Uri2PathUtil.getRealPathFromUri(this, uri);
                Log.e(TAG, path);
                localBitmap = GCBitmapUtils.decodeFile(new File(path));
                if (localBitmap != null) {
                    ivLocal.setImageBitmap(localBitmap);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        int idInt = v.getId();
        // The selected button gets colorPrimaryDark and the other gets the gray colour from the
        // second resource package. Shares made after this use target 1 or 2.
        if (idInt == R.id.bt_type_wx) {
            shareTarget = 1;
            btWx.setBackgroundResource(R.color.colorPrimaryDark);
            btPyq.setBackgroundResource(com.telmenia.xy11.R.color.gc_color_bg_gray);
        } else if (idInt == R.id.bt_type_pyq) {
            shareTarget = 2;
            btWx.setBackgroundResource(com.telmenia.xy11.R.color.gc_color_bg_gray);
            btPyq.setBackgroundResource(R.color.colorPrimaryDark);
        } else if (v.getId() == R.id.bt_select_local) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_IMG_FROM_GALLERY);
        } else if (v.getId() == R.id.bt_share_net_img) {
            // Share type 0 with a single picture loaded from a URL. The index "1" goes to the SDK
            // and is echoed in the success toast.
            GCShareObj shareObj = new GCShareObj(0);
            shareObj.title = "活动分享";
            shareObj.desc = "活动分享内容";
            shareObj.iconUrl = "";
            shareObj.link = "https://www.baidu.com";
            shareObj.target = shareTarget;
            ArrayList<GCPic> pics = new ArrayList<>();
            GCPic pic = new GCPic(netImgUrl);
            pics.add(pic);
            shareObj.pics = pics;
            doShare(shareObj, "1");
        } else if (v.getId() == R.id.bt_share_local_img) {
            // Same request as the network-image share, except that the picture wraps localBitmap,
            // which is whatever the last pick left there.
            GCShareObj shareObj = new GCShareObj(0);
            shareObj.title = "活动分享";
            shareObj.desc = "活动分享内容";
            shareObj.iconUrl = "";
            shareObj.link = "https://www.baidu.com";
            shareObj.target = shareTarget;
            ArrayList<GCPic> pics = new ArrayList<>();
            GCPic pic = new GCPic(localBitmap);
            pics.add(pic);
            shareObj.pics = pics;
            doShare(shareObj, "2");
        } else if (v.getId() == R.id.bt_share_net_img_qr) {
            // Share type 4: one picture from the QR image URL, plus a link and three numbers that
            // are passed to GCPic unchanged.
            GCShareObj shareObj = new GCShareObj(4);
            shareObj.title = "活动分享";
            shareObj.desc = "活动分享内容";
            shareObj.iconUrl = "";
            shareObj.link = "https://www.baidu.com";
            shareObj.target = shareTarget;
            ArrayList<GCPic> pics = new ArrayList<>();
            GCPic pic = new GCPic(netImgUrlQR, "https://www.baidu.com/", 100, 100, 300);
            pics.add(pic);
            shareObj.pics = pics;
            doShare(shareObj, "3");
        } else if (v.getId() == R.id.bt_share_net_img_com) {
            // One main picture that carries a list holding a single child picture, whose four
            // numeric arguments go to GCChildPic as given.
            GCShareObj shareObj = new GCShareObj(0);
            shareObj.title = "活动分享";
            shareObj.desc = "活动分享内容";
            shareObj.iconUrl = "";
            shareObj.link = "https://www.baidu.com";
            shareObj.target = shareTarget;
            ArrayList<GCPic> pics = new ArrayList<>();
            ArrayList<GCChildPic> childPics = new ArrayList<>();
            GCChildPic childPic = new GCChildPic(netImgUrlChild, 100, 200, 500, 700);
            childPics.add(childPic);
            GCPic pic = new GCPic(netImgUrlMain, childPics);
            pics.add(pic);
            shareObj.pics = pics;
            doShare(shareObj, "4");
        } else if (v.getId() == R.id.bt_share_url) {
            // Share type 2 carries no pictures and uses iconUrl. It reuses index "4", as do the
            // composite and text shares.
            GCShareObj shareObj = new GCShareObj(2);
            shareObj.title = "活动分享";
            shareObj.desc = "活动分享内容";
            shareObj.iconUrl = iconUrl;
            shareObj.link = "https://www.baidu.com";
            shareObj.target = shareTarget;
            doShare(shareObj, "4");
        } else if (v.getId() == R.id.bt_share_text) {
            // Share type 1, with no pictures; the longer title is the only field that differs from
            // the URL share.
            GCShareObj shareObj = new GCShareObj(1);
            shareObj.title = "活动分享(主体内容写在这里呀)";
            shareObj.desc = "活动分享内容";
            shareObj.iconUrl = iconUrl;
            shareObj.link = "https://www.baidu.com";
            shareObj.target = shareTarget;
            doShare(shareObj, "4");
        }
    }

    /**
     * Sends the request through the SDK singleton and waits for an asynchronous callback. Both
     * callbacks check checkActivityExist before showing a toast, because the activity may be gone
     * when the result arrives. The error toast shows the SDK message; the success toast shows only
     * the caller's index, and channel and layer are ignored.
     */
    private void doShare(GCShareObj shareObj, final String index) {
        GCenterSDK.getInstance().share(this, shareObj, index, new IShareCallBack() {
            @Override
            public void shareError(int channel, String message) {
                if (ActivityUtil.checkActivityExist(ShareActivity.this)) {
                    Toast.makeText(ShareActivity.this, "分享失败：" + message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void shareResult(int channel, int layer, String message) {
                if (ActivityUtil.checkActivityExist(ShareActivity.this)) {
                    Toast.makeText(ShareActivity.this, "分享成功：" + index, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
