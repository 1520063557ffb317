package cn.privenex.sdk.request.lot;

import android.content.Context;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.bean.HttpJobMsg;
import cn.privenex.sdk.bean.request.Request;
import cn.privenex.sdk.delegate.LotAdFactoryDelegate;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.network.ObserverMan;
import cn.privenex.sdk.request.network.SlotIDItemConfigEntity;
import cn.privenex.sdk.utils.JSONPaser;
import cn.privenex.sdk.utils.StringUtils;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组装向广告引擎请求广告的任务: 请求体为Request(版本、媒体、设备、附加参数)加上本次的searchid、广告位和缓存中的第三方广告
 */
public class PostDataFactory {

    /**
     * One shared generator for all search ids.
     */
    private static final Random RANDOM = new Random();

    /**
     * 一次请求的唯一id, 由广告位、时间和随机数生成
     */
    public static String createSearchId(String adslotID) {
        // For example, "slot1_5000_42" is hashed. Two calls for the same slot in the same
        // millisecond differ only by the random part.
        return StringUtils.md5(adslotID + "_" + System.currentTimeMillis() + "_" + RANDOM.nextInt(Integer.MAX_VALUE));
    }

    public static HttpJobMsg createHttpJobMsg(Context context, SlotIDItemConfigEntity itemConfigEntity, ObserverMan observerMan,
                                              Request requestModel, int adCount, List<AdInfoEntity> dspCacheList,
                                              LotHttpCallbackListener.onResponseCallback callback) {
        LotAdRequestParam param = observerMan.getRequestParam();
        HttpJobMsg job = new HttpJobMsg();
        job.url = LotAdFactoryDelegate.url;
        // This is the same searchid that is stored below as the "iclicashsid" extra, so the post
        // body and the job extra always match.
        job.postData = createPostData(itemConfigEntity, observerMan.getSearchid(), param, requestModel, adCount, dspCacheList);
        // The listener gets the same cache list that is sent as dsp_cache, so its fallback returns
        // exactly what the engine was told about.
        job.callbackListener = new LotHttpCallbackListener(param.getAdslotID(), dspCacheList, callback);
        job.putExtra("iclicashsid", observerMan.getSearchid());
        return job;
    }

    private static String createPostData(SlotIDItemConfigEntity itemConfigEntity, String searchid, LotAdRequestParam param,
                                         Request requestModel, int adCount, List<AdInfoEntity> dspCacheList) {
        try {
            // The request model is serialized first. The keys added below replace any fields of
            // the same name in it.
            JSONObject post = new JSONObject(JSONPaser.toJSONString(requestModel));
            post.put("search_id", searchid);
            JSONObject adslot = new JSONObject();
            adslot.put("id", itemConfigEntity.getSlotid());
            adslot.put("ad_type", param.getAdType());
            adslot.put("ad_count", adCount);
            adslot.put("width", param.getExpectedPicWidth());
            adslot.put("height", param.getExpectedPicHeight());
            post.put("adslot", adslot);
            JSONArray cache = new JSONArray();
            // A null cache list still sends an empty "dsp_cache" array, so the key is always
            // present.
            if (dspCacheList != null) {
                for (AdInfoEntity entity : dspCacheList) {
                    JSONObject item = new JSONObject();
                    item.put("income_src", entity.getIncomeSrc());
                    item.put("ecpm", entity.getEcpm());
                    cache.put(item);
                }
            }
            post.put("dsp_cache", cache);
            return post.toString();
        } catch (JSONException e) {
            // A model that does not serialize to a JSON object throws out of createHttpJobMsg
            // unchecked. The job is never built.
            throw new IllegalStateException(e);
        }
    }
}
