package cn.privenex.sdk.common.imageloader;

/**
 * 图片变换（裁剪、圆角等），由图片加载器在解码后、显示前调用。
 */
public interface BitmapTransformation<T> {
    /**
     * @param outWidth  目标宽度（通常为 ImageView 的宽）
     * @param outHeight 目标高度
     * @return 变换后的图片，可以是 source 本身
     */
    T transform(T source, int outWidth, int outHeight);

    /**
     * 区分变换及其参数的唯一标识，用于图片缓存的 key
     */
    String key();
}
