package cn.privenex.sdk.bean.request;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.common.UniBundle;

import java.io.Serializable;

/**
 * 广告请求中的设备信息, 创建时同时记下屏幕尺寸
 */
public class Device implements Serializable {

    public String os = "android";

    public String os_version = Build.VERSION.RELEASE;

    public String brand = Build.BRAND;

    public String model = Build.MODEL;

    public String manufacturer = Build.MANUFACTURER;

    public int width;

    public int height;

    public float density;

    public String android_id;

    public String imei;

    public String oaid;

    public Device(Context context) {
        // Taken from the current resources, so width and height follow the orientation at creation
        // time.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        density = dm.density;
        // Every new Device overwrites the global screen size and density, so the last one created
        // wins. Example: density 3.0 means 1 dp is 3 px.
        CoreConstant.SCR_WIDTH = width;
        CoreConstant.SCR_HEIGHT = height;
        CoreConstant.SCR_DENSITY = density;
        android_id = UniBundle.getAndroidId();
        imei = UniBundle.getImei();
        // Copied from CoreConstant when the Device is created. A later change there does not reach
        // this Device.
        oaid = CoreConstant.DEVOAID;
    }
}
