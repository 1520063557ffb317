package cn.privenex.sdk.player;

import cn.privenex.bridge.view.AbsTrdPlayerProxyView;
import cn.privenex.sdk.bean.response.AdsObject;

/**
 * 三方播放器的事件客户端(错误上报、观看时长上限), 由包装三方播放器的IPlayer持有
 */
public class NewTrdPlayerViewClient extends TrdPlayerViewClient {

    public NewTrdPlayerViewClient(AbsTrdPlayerProxyView trdPlayerView, AdsObject adsObject) {
        super(trdPlayerView, adsObject);
    }
}
