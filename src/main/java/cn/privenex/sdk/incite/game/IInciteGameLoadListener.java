package cn.privenex.sdk.incite.game;

import cn.privenex.sdk.bean.response.AdsObject;

/**
 * 激励视频页加载到激励游戏素材(type 16)时, 由它展示
 */
public interface IInciteGameLoadListener {
    void showInciteGameAd(AdsObject adsObject);
}
