package cn.privenex.sdk.common.imageloader;

/**
 * 简写入口：ImageLoader.get().load(url).into(view)，等同于 ImageLoaderHelper.with().url(url)。
 */
public class ImageLoader {
    private static final ImageLoader sInstance = new ImageLoader();

    public static ImageLoader get() {
        return sInstance;
    }

    public ImageLoaderHelper load(String url) {
        // Each call returns a fresh builder, so nothing is shared through the singleton.
        return ImageLoaderHelper.with().url(url);
    }
}
