package com.quaveza.gcenter.common.module.fragment.inter;

/**
 * 页面可见性变化监听，cur 为变化后是否可见
 */
public interface IVisibleListener {
    /**
     * Called only when the value differs from the last one, so the first call always carries true.
     */
    void onVisibilityChange(boolean cur);
}
