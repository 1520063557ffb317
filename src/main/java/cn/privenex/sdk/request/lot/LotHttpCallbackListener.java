package cn.privenex.sdk.request.lot;

import android.text.TextUtils;

import cn.privenex.sdk.bean.HttpJobMsg;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.listener.HttpCallbackListener;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.utils.JSONPaser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析广告引擎的返回({"ads":[...]}): 每条广告记下广告位并标记为竞价SDK下发;
 * 引擎没有可用广告时, 有缓存的第三方广告就交回缓存, 否则交回错误信息
 */
public class LotHttpCallbackListener implements HttpCallbackListener {

    /**
     * onResponse gets either the parsed List<AdsObject> or a copy of the cached
     * List<AdInfoEntity>, so a receiver must check which one it got.
     */
    public interface onResponseCallback {
        void onResponse(Object adsObjectList);

        void onError(String errorMsg);
    }

    private final String adslotID;
    private final List<AdInfoEntity> dspCacheList;
    private final onResponseCallback callback;

    public LotHttpCallbackListener(String adslotID, List<AdInfoEntity> dspCacheList, onResponseCallback callback) {
        this.adslotID = adslotID;
        this.dspCacheList = dspCacheList;
        this.callback = callback;
    }

    @Override
    public boolean onPreRequest(HttpJobMsg httpJobMsg) {
        return false;
    }

    @Override
    public void onResult(HttpJobMsg httpJobMsg, int resultcode, String result) {
        String errorMsg = result;
        // Only result code 1 is parsed. Any other code passes the raw result on as the error text.
        if (resultcode == 1) {
            try {
                List<AdsObject> ads = parseAds(result);
                if (!ads.isEmpty()) {
                    callback.onResponse(ads);
                    return;
                }
                // A valid reply with no usable ads is treated like a failure, so the cache
                // fallback below still applies.
                errorMsg = CoreConstant.NO_MORE_ADS_FROM_POOL;
            } catch (Exception e) {
                // A null exception message becomes the text "null". That is not empty, so it
                // reaches onError as it is.
                errorMsg = String.valueOf(e.getMessage());
            }
        }
        if (dspCacheList != null && !dspCacheList.isEmpty()) {
            // The caller gets a new list, so its changes do not reach the list held here.
            callback.onResponse(new ArrayList<>(dspCacheList));
        } else {
            callback.onError(TextUtils.isEmpty(errorMsg) ? CoreConstant.NO_MORE_ADS_FROM_POOL : errorMsg);
        }
    }

    private List<AdsObject> parseAds(String result) throws Exception {
        List<AdsObject> ads = new ArrayList<>();
        // A reply without an "ads" array gives an empty list, not an exception.
        JSONArray array = new JSONObject(result).optJSONArray("ads");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                AdsObject ad = JSONPaser.parseObject(array.getJSONObject(i), AdsObject.class);
                // Ads that recorded an error while parsing are dropped. If every ad is dropped,
                // the reply counts as having no ads.
                if (ad.getLastError() == null) {
                    ad.putStash("adslotid", adslotID);
                    ad.putStash("isbidsdk", true);
                    ads.add(ad);
                }
            }
        }
        return ads;
    }
}
