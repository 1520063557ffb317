package cn.privenex.sdk.ui.json2view.eventlistener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.privenex.bridge.view.ILotAdBannerProxy;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.browser.ADBrowserHelper;
import cn.privenex.sdk.incite.video.AddWxPromptDialog;
import cn.privenex.sdk.ui.BannerStyle.ClosePopWindow;
import cn.privenex.sdk.ui.json2view.view.utils.AdsObjectHelper;

/**
 * 按clickType给出点击行为, 未知的类型为null
 */
public class ClickListenerFactory {

    /**
     * Listeners capture context and adsObject at creation and read the ad's fields only when
     * clicked.
     */
    public static View.OnClickListener createListenerByClickType(String clickType, final Context context, final AdsObject adsObject) {
        if (ClickType.type_jumpH5.equals(clickType)) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adsObject == null || adsObject.native_material == null) {
                        return;
                    }
                    String url = adsObject.native_material.getClickUrl(adsObject.getTouchMap());
                    // An empty click URL leaves the click without any effect.
                    if (!TextUtils.isEmpty(url)) {
                        new ADBrowserHelper.Builder().jumpSurfing(context, adsObject, null, url).jump();
                    }
                }
            };
        } else if (ClickType.type_addwx.equals(clickType)) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 微信号取暂存的wx_name, 没有时取素材的
                    String wxName = adsObject == null ? "" : adsObject.getStash("wx_name", "");
                    if (TextUtils.isEmpty(wxName) && adsObject != null && adsObject.native_material != null) {
                        wxName = adsObject.native_material.wx_name;
                    }
                    // The prompt dialog shows even when no clipboard service is available.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("wx_name", wxName));
                    }
                    new AddWxPromptDialog(context, null).show();
                }
            };
        } else if (ClickType.type_shield.equals(clickType)) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pop window anchors to the enclosing banner when it is a View, and
                    // otherwise to the clicked view.
                    ILotAdBannerProxy banner = AdsObjectHelper.getADBanner(v);
                    new ClosePopWindow.Build(context)
                            .title("选择理由,精准屏蔽")
                            .reasons(new String[]{"看过了", "不喜欢作者内容", "不喜欢该类型文章"})
                            .buttonType(1)
                            .build()
                            .show(context, adsObject, banner instanceof View ? (View) banner : v, 0, 0);
                }
            };
        }
        // Unknown or null click types give null, so the caller must handle a view with no
        // listener.
        return null;
    }
}
