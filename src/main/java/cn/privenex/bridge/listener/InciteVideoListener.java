package cn.privenex.bridge.listener;

import android.os.Bundle;

/**
 * 激励视频页的事件
 */
public interface InciteVideoListener {
    /**
     * Every event carries a Bundle, so details can be added without changing these signatures.
     */
    void onADShow(Bundle bundle);

    void onADClick(Bundle bundle);

    void onADClose(Bundle bundle);

    void onVideoComplete(Bundle bundle);

    void onVideoFail(Bundle bundle);

    void onReward(Bundle bundle);
}
