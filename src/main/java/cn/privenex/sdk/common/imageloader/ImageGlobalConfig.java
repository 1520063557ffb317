/*
 * Holds the process-wide image loader used by the SDK. The getter creates the default
 * ImageLoaderWrapper instance on first use unless a host has already supplied one through the
 * setter.
 */
package cn.privenex.sdk.common.imageloader;

public class ImageGlobalConfig {
    /**
     * Stays null until the setter runs or the getter first runs, so the first of those calls
     * decides which loader is shared.
     */
    private static ILoader sImageLoader;
    public static final String IMG_SAVE_PATH = "cpc";

    private static final String IMAGE_LOADER_NAME = "ImageLoader";

    public static final String SAVE_IMG_SUCCESS = "SAVE_IMG_SUCCESS";
    public static final String SAVE_IMG_FAIL = "SAVE_IMG_FAIL";

    /**
     * 供sdk之外使用，设置全局ImageLoader
     */
    public static void setGlobalImageLoader(ILoader loader) {
        // Passing null here makes the next getGlobalImageLoader call fall back to the default
        // wrapper again.
        sImageLoader = loader;
    }

    /**
     * 获取全局ImageLoader
     */
    public static ILoader getGlobalImageLoader() {
        // Lazy default. There is no locking, so the check-then-assign is not atomic across
        // threads.
        if (sImageLoader == null) {
            sImageLoader = ImageLoaderWrapper.getInstance();
        }
        return sImageLoader;
    }

    /**
     * 按名称获取ImageLoader
     */
    public static ILoader getNamedImageLoader(String name) {
        // A switch on a String throws NullPointerException for a null name. Both branches return
        // the same wrapper instance, and a loader set through setGlobalImageLoader is not
        // consulted here.
        switch (name) {
            case IMAGE_LOADER_NAME:
                return ImageLoaderWrapper.getInstance();
            default:
                return ImageLoaderWrapper.getInstance();
        }
    }
}
