package cn.privenex.bridge.listener;

import android.os.Bundle;

/**
 * 广告view的状态: 展示、内容填充结果、交互事件(eventType 0为点击)
 */
public interface BannerStateListener {
    void onADShown();

    /**
     * Both outcomes use this one call; success tells which one it is.
     */
    void onADDeliveredResult(boolean success, String errDesc);

    void onADEventTriggered(int eventType, Bundle bundle);
}
