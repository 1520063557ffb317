package cn.privenex.sdk.ui.BannerStyle;

import android.view.View;
import android.widget.LinearLayout;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.ui.BannerStyle.expand.ExImageGroup;

import java.util.Map;

/**
 * 没有json2view模板时按样式id绘制原生广告: 由ExImageGroup按样式画标题、图片组和广告标识,
 * listenerMap中的"onClick"设为整个banner的点击(兜底广告传空map, 不响应点击)
 */
public class ADBannerStyle {

    public static void drawBanner(int materialType, int styleId, LinearLayout bannerRef, AdsObject adsObject,
                                  View specialSign, Map<String, View.OnClickListener> listenerMap) {
        // A new ExImageGroup is built on every call from the material type, so no style state
        // carries over between banners.
        BannerStyle style = new ExImageGroup(materialType);
        style.drawStyle(styleId, bannerRef, adsObject, specialSign, listenerMap);
        // The click listener is set after drawStyle, so it covers the whole banner. A map without
        // "onClick" leaves any listener already on the banner unchanged.
        View.OnClickListener onClick = listenerMap.get("onClick");
        if (onClick != null) {
            bannerRef.setOnClickListener(onClick);
        }
    }
}
