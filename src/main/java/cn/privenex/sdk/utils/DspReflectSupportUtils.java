package cn.privenex.sdk.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 判断第三方广告SDK是否打入了宿主包, 结果按类名缓存
 */
public class DspReflectSupportUtils {

    /**
     * Concurrent map; two threads may probe the same class at once, which only repeats the lookup.
     */
    private static final Map<String, Boolean> CACHE = new ConcurrentHashMap<>();

    public static boolean isSupportGDT() {
        return hasClass("com.qq.e.ads.nativ.NativeUnifiedAD") && hasClass("com.qq.e.ads.rewardvideo.RewardVideoAD");
    }

    public static boolean isSupportTouTiao() {
        return hasClass("com.bytedance.sdk.openadsdk.TTAdNative");
    }

    public static boolean isSupportXiaoMi() {
        return hasClass("com.miui.externalserver.IExternalMediaSplashAdService");
    }

    private static boolean hasClass(String className) {
        Boolean res = CACHE.get(className);
        if (res == null) {
            try {
                // initialize=false checks presence without running the class's static
                // initializers.
                Class.forName(className, false, DspReflectSupportUtils.class.getClassLoader());
                res = true;
            } catch (Throwable e) {
                res = false;
            }
            CACHE.put(className, res);
        }
        return res;
    }
}
