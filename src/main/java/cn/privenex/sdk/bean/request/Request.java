package cn.privenex.sdk.bean.request;

import android.content.Context;
import android.os.Bundle;

import cn.privenex.sdk.common.SdkVersion;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告请求体: 版本、媒体、设备和本次请求的用户附加信息
 */
public class Request implements Serializable {

    public String version = SdkVersion.version;

    public Media media;

    public Device device;

    public UserProfile userprofile = new UserProfile();

    public Request(Context context) {
        media = new Media(context);
        device = new Device(context);
    }

    private Request(Request template) {
        version = template.version;
        media = template.media;
        device = template.device;
        // Each copy gets its own map, so setBundleObj on one copy never changes another copy's
        // parameters; media and device stay the same shared objects.
        userprofile.bundle_obj.putAll(template.userprofile.bundle_obj);
    }

    /**
     * 每次请求用的副本: 媒体和设备信息共用, 用户附加信息各自一份
     */
    public Request cloneBean() {
        return new Request(this);
    }

    public static class UserProfile implements Serializable {

        /**
         * 调用方随请求带来的附加参数(如memberid)
         */
        public Map<String, String> bundle_obj = new HashMap<>();

        public void setBundleObj(Bundle bundle) {
            // This replaces the map rather than merging into it. A null bundle leaves it empty,
            // null values are skipped, and other values are stored as String.valueOf.
            bundle_obj.clear();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value != null) {
                        bundle_obj.put(key, String.valueOf(value));
                    }
                }
            }
        }
    }
}
