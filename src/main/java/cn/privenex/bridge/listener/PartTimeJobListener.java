package cn.privenex.bridge.listener;

import android.os.Bundle;

/**
 * 兼职广告页的事件
 */
public interface PartTimeJobListener {
    /**
     * Same methods as LotAdRequestParam.PartTimeJobListener, but the two types cannot stand in for
     * each other.
     */
    void onAdShow(Bundle bundle);

    void onAdClick(Bundle bundle);

    void onAdClose(Bundle bundle);

    void onAdFail(Bundle bundle);
}
