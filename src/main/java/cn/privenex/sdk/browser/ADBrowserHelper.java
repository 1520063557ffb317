package cn.privenex.sdk.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.browser.ui.Ch4omeLite;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 打开广告落地页: 用Builder给出广告和地址后jump(), 地址交给系统浏览器打开, 并按广告上报落地页开始
 */
public class ADBrowserHelper {

    public static class Builder {
        private Context mContext;
        private AdsObject mAdsObject;
        private Bundle mExtras;
        private String mUrl;

        /**
         * @param extras 随打开落地页的intent带过去的参数, 可为null
         */
        public Builder jumpSurfing(Context context, AdsObject adsObject, Bundle extras, String url) {
            mContext = context;
            mAdsObject = adsObject;
            mExtras = extras;
            mUrl = url;
            return this;
        }

        /**
         * 地址为空或没有能打开它的应用时什么也不打开
         */
        public void jump() {
            // With a null context or an empty URL, no intent is started and no report is sent.
            if (mContext == null || TextUtils.isEmpty(mUrl)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            if (mExtras != null) {
                intent.putExtras(mExtras);
            }
            try {
                // When no activity can handle the URL, the method returns before the report, so
                // "lpload" is sent only after a start that did not throw.
                ContextUtils.startActivity(mContext, intent);
            } catch (ActivityNotFoundException e) {
                LogMan.w("ADBrowserHelper", "no browser for " + mUrl);
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("op1", Ch4omeLite.REPORT_LANDPAGE_BEGIN);
            // No op2 is sent here, unlike the web view reports, which send "NONE".
            map.put("opt_url", mUrl);
            NetUtils.AsyncRcvReport(mContext, mAdsObject, "lpload", map);
        }
    }
}
