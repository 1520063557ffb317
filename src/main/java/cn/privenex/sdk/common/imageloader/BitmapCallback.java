package cn.privenex.sdk.common.imageloader;

/**
 * 以 Bitmap 形式取图的回调；加载失败时 resource 为 null。
 */
public interface BitmapCallback<T> {
    /**
     * Gets null on failure; there is no separate error callback.
     */
    void onResourceReady(T resource);
}
