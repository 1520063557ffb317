package cn.privenex.sdk.request.adcache;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.request.lot.PostDataFactory;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.network.MultiNetUtils;
import cn.privenex.sdk.request.network.ObserverMan;
import cn.privenex.sdk.utils.LogMan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 按广告位缓存竞价中没有用上的广告和预加载的广告; 下次请求该广告位时取出参与竞价, 过期的丢弃
 */
public class AdCacheManager {
    private static final String TAG = "AdCacheManager";
    /**
     * 缓存广告的有效期
     */
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    /**
     * Maps a slot id to its cached ads; it is only touched inside the synchronized methods.
     */
    private final Map<String, List<AdInfoEntity>> cache = new HashMap<>();

    /**
     * The holder creates the instance on the first getInstance call, and class initialisation
     * makes that thread-safe.
     */
    private static class Holder {
        private static final AdCacheManager INSTANCE = new AdCacheManager();
    }

    public static AdCacheManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 放入广告位的缓存
     */
    public synchronized void offer(String adslotID, List<AdInfoEntity> list) {
        // list must not be null. Entries are appended, so a slot can hold ads from several offers.
        List<AdInfoEntity> slotCache = cache.get(adslotID);
        if (slotCache == null) {
            slotCache = new ArrayList<>();
            cache.put(adslotID, slotCache);
        }
        for (AdInfoEntity item : list) {
            if (item != null && item.getAdModel() != null) {
                slotCache.add(item);
            }
        }
        LogMan.d(TAG, "slotid:%s 缓存数:%d", adslotID, slotCache.size());
    }

    /**
     * 取出广告位未过期的缓存广告, 换成本次请求的searchid; 没有时返回空列表
     */
    public synchronized List<AdInfoEntity> poll(LotAdRequestParam requestParam, String searchid) {
        List<AdInfoEntity> result = new ArrayList<>();
        // The whole slot list is removed, so expired entries are dropped and a second poll before
        // the next offer returns an empty list.
        List<AdInfoEntity> slotCache = cache.remove(requestParam.getAdslotID());
        if (slotCache != null) {
            // elapsedRealtime is monotonic, so wall-clock changes do not affect expiry;
            // getCreateTime must use the same clock.
            long now = SystemClock.elapsedRealtime();
            for (Iterator<AdInfoEntity> it = slotCache.iterator(); it.hasNext(); ) {
                AdInfoEntity item = it.next();
                // Example: created at 1,000,000 ms and polled at 2,700,000 gives 1,700,000, below
                // 1,800,000, so the ad is kept; polled at 2,800,000 it is dropped.
                if (now - item.getCreateTime() < EXPIRE_MILLIS) {
                    // The cached entity itself is changed, not a copy of it.
                    item.setSearchid(searchid);
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * 预加载: 按同样的广告位和参数竞价一次, 结果只放入缓存, 不回调调用方
     */
    public void preloadAds(LotAdRequestParam requestParam) {
        // Copied so that removing the key does not change the caller's bundle.
        Bundle extraBundle = requestParam.getExtraBundle() == null ? new Bundle() : new Bundle(requestParam.getExtraBundle());
        extraBundle.remove("is_preload");
        // Only these fields are carried over. The caller's listeners are not, which is why nothing
        // is called back.
        final LotAdRequestParam preloadParam = new LotAdRequestParam.Builder()
                .adslotID(requestParam.getAdslotID())
                .gdtAppID(requestParam.getGdtAppID())
                .adType(requestParam.getAdType())
                .bannerSize(requestParam.getBannerWidth(), requestParam.getBannerHeight())
                .expectedPicSize(requestParam.getExpectedPicWidth(), requestParam.getExpectedPicHeight())
                .extraBundle(extraBundle)
                .build();
        // The preload gets its own search id; poll later replaces it with the search id of the
        // request that uses the ad.
        ObserverMan observerMan = new ObserverMan(preloadParam, PostDataFactory.createSearchId(preloadParam.getAdslotID()), 1, true);
        observerMan.addCallbackListener(new MultiNetUtils.CallbackListener() {
            @Override
            public void callback(AdInfoEntity resultBean) {
                // Failed or empty results are not cached.
                if (resultBean != null && resultBean.getAdModel() != null) {
                    List<AdInfoEntity> list = new ArrayList<>();
                    list.add(resultBean);
                    offer(preloadParam.getAdslotID(), list);
                }
            }
        });
        Message message = Message.obtain(MultiNetUtils.getHandler(), 1, observerMan);
        message.sendToTarget();
    }
}
