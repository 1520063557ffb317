package cn.privenex.sdk.request.network;

import android.content.Context;
import android.text.TextUtils;

import cn.privenex.sdk.common.SdkVersion;
import cn.privenex.sdk.common.UniBundle;
import cn.privenex.sdk.common.http.lite.HttpLite;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.JSONPaser;
import cn.privenex.sdk.utils.LogMan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 竞价配置: 每个广告位向哪些广告源请求、超时、缓存与延迟。启动时从服务端刷新, 并存一份供下次启动先用;
 * 没有单独配置的广告位用slotid为"default"的配置, 都没有时由请求层只向广告引擎请求该广告位。
 */
public class BiddingConfig {
    private static final String TAG = "BiddingConfig";
    private static final String SP_BIDDING_CONFIG = "sp_bidding_config";
    private static final String DEFAULT_SLOT = "default";
    /**
     * Used when a slot has no config or its timeout is not positive.
     */
    private static final long DEFAULT_TIMEOUT = 3000;

    /**
     * Written from the network callback and read on the request thread, so the field is volatile.
     */
    private volatile MarketConfigEntity config;

    /**
     * The holder class builds the instance on the first getInstance call.
     */
    private static class Holder {
        private static final BiddingConfig INSTANCE = new BiddingConfig();
    }

    public static BiddingConfig getInstance() {
        return Holder.INSTANCE;
    }

    private BiddingConfig() {
    }

    /**
     * 拉取本媒体的竞价配置, 成功(code为0)后替换当前配置并保存
     */
    public void refreshFromServer(Context context, String appId) {
        Map<String, Object> params = new FactoryUtils.MapFactory<String, Object>()
                .append("app_id", appId)
                .append("pkg", context.getPackageName())
                .append("sdk_version", SdkVersion.version)
                .getMap();
        HttpLite.get().doGet(ApiConstants.getInstance().BIDDING_SERVER_URL, params, new HttpLite.HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                MarketConfigEntity entity = parse(json);
                // A parse failure or a non-zero code keeps both the current config and the stored
                // copy.
                if (entity != null && entity.code == 0) {
                    config = entity;
                    // The raw reply is stored so that the next start parses exactly what was
                    // accepted here.
                    UniBundle.asyncPutString(SP_BIDDING_CONFIG, json);
                }
            }

            @Override
            public void onFail(Exception exception) {
                LogMan.e(TAG, "refresh bidding config fail: " + exception);
            }
        });
    }

    private static MarketConfigEntity parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSONPaser.parseObject(json, MarketConfigEntity.class);
        } catch (Exception e) {
            LogMan.e(TAG, "bad bidding config: " + e);
            return null;
        }
    }

    private MarketConfigEntity getConfig() {
        // On first use the stored copy is loaded. With none stored, an empty entity is used: no
        // slot matches, lists are empty, and the timeout is 3000.
        if (config == null) {
            MarketConfigEntity saved = parse(UniBundle.getString(SP_BIDDING_CONFIG, ""));
            config = saved != null ? saved : new MarketConfigEntity();
        }
        return config;
    }

    private MarketConfigEntity.SlotConfig getSlotConfig(String adslotID) {
        MarketConfigEntity.SlotConfig defaultConfig = null;
        // An exact slot match returns at once, even if a "default" entry comes first. With several
        // "default" entries, the last one wins.
        for (MarketConfigEntity.SlotConfig slotConfig : getConfig().slotList) {
            if (TextUtils.equals(slotConfig.slotid, adslotID)) {
                return slotConfig;
            }
            if (DEFAULT_SLOT.equals(slotConfig.slotid)) {
                defaultConfig = slotConfig;
            }
        }
        return defaultConfig;
    }

    /**
     * 该广告位第retryNumber次请求时, 广告源为dspName的各项; "default"配置中没写广告位id的项用请求的广告位id
     */
    private List<SlotIDItemConfigEntity> getSlotIDs(String adslotID, int retryNumber, String dspName) {
        MarketConfigEntity.SlotConfig slotConfig = getSlotConfig(adslotID);
        if (slotConfig == null) {
            return Collections.emptyList();
        }
        List<SlotIDItemConfigEntity> list = new ArrayList<>();
        for (SlotIDItemConfigEntity item : slotConfig.dspList) {
            // Items need both the dsp name and the retry number to match. With retry 2, for
            // example, only items configured for retry 2 are returned.
            if (dspName.equals(item.dspName) && item.getRetryNumber() == retryNumber) {
                list.add(item.forSlot(adslotID));
            }
        }
        return list;
    }

    public List<SlotIDItemConfigEntity> getCustomizeSlotIDs(String adslotID, int retryNumber) {
        return getSlotIDs(adslotID, retryNumber, "customize");
    }

    public List<SlotIDItemConfigEntity> getLotSlotIDs(String adslotID, int retryNumber) {
        return getSlotIDs(adslotID, retryNumber, SlotIDItemConfigEntity.DSP_LOT);
    }

    public List<SlotIDItemConfigEntity> getAdxSlotIDs(String adslotID, int retryNumber) {
        return getSlotIDs(adslotID, retryNumber, "adx");
    }

    public List<SlotIDItemConfigEntity> getTouTiaoSlotIDs(String adslotID, int retryNumber) {
        return getSlotIDs(adslotID, retryNumber, "toutiao");
    }

    public List<SlotIDItemConfigEntity> getGDTSlotIDs(String adslotID, int retryNumber) {
        return getSlotIDs(adslotID, retryNumber, "gdt");
    }

    public List<SlotIDItemConfigEntity> getXiaoMiSlotIDs(String adslotID, int retryNumber) {
        return getSlotIDs(adslotID, retryNumber, "xiaomi");
    }

    public List<SlotIDItemConfigEntity> getToponSlotIDs(String adslotID, int retryNumber) {
        return getSlotIDs(adslotID, retryNumber, "topon");
    }

    public long getSlotTimeOut(String adslotID) {
        MarketConfigEntity.SlotConfig slotConfig = getSlotConfig(adslotID);
        // A timeout of 0 or less falls back to 3000 ms.
        return slotConfig != null && slotConfig.timeout > 0 ? slotConfig.timeout : DEFAULT_TIMEOUT;
    }

    public boolean isCacheEnable(String adslotID) {
        MarketConfigEntity.SlotConfig slotConfig = getSlotConfig(adslotID);
        // Only the value 1 turns the cache on. Any other value, or no config, leaves it off.
        return slotConfig != null && slotConfig.cacheOn == 1;
    }

    public int getDelayedTimeMillis(String adslotID) {
        MarketConfigEntity.SlotConfig slotConfig = getSlotConfig(adslotID);
        // With no slot config there is no delay, so the request is sent at once.
        return slotConfig != null ? slotConfig.delayedTime : 0;
    }

    public String getExpIds() {
        return getConfig().expIds;
    }

    public String getMediaID() {
        return getConfig().mediaId;
    }
}
