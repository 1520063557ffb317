/*
 * Holds process-wide device, screen, network and identity values as public static fields, plus a
 * nested generator for identifiers and current Wi-Fi details. The lifetime identifier is built
 * once when the classes load, so it stays the same for the whole process. The install identifier
 * is read from UniBundle under the key "aisdkId". When it is absent, a random UUID is created and
 * stored. It is then cached in a static field so later calls skip storage. The Wi-Fi readers
 * return an empty string when Wi-Fi is off, not connected, or any call throws.
 */
package cn.privenex.sdk.common;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.TextUtils;

import cn.privenex.sdk.bean.config.GlobalConfig;
import cn.privenex.sdk.common.imageloader.RenderImageBean;
import cn.privenex.sdk.common.thread.ThreadPool;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.StringUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreConstant {
    /**
     * Computed once at class initialization, so later changes to LogMan.sOnlineLogSwitch do not
     * update it. It is true when the version contains "b" but none of "bpo", "beta", "rc" or
     * "builtin", or when the switch was on at that moment. With "3.110-main" there is no "b", so
     * the switch alone decides.
     */
    public static final boolean UNSTABLE_VERSION = ((SdkVersion.version.contains("b") && !SdkVersion.version.contains("bpo") && !SdkVersion.version.contains("beta") && !SdkVersion.version.contains("rc") && !SdkVersion.version.contains("builtin")) || LogMan.sOnlineLogSwitch);

    public static final String ILLEGAL_REQUEST = "Illegal request in form identity";
    public static final String ILLEGAL_PATH = "Illegal path";
    public static final String CACHING_EAGAIN = "CACHING_EAGAIN";
    public static final String NO_MORE_ADS_FROM_POOL = "No more ADs from pool";

    public static final Map<String, String> QQDLInstMap = new ConcurrentHashMap<>();

    public static final Map<String, String> marketDownloadMap = new ConcurrentHashMap<>();

    public static volatile String QKDTUID = null;

    /**
     * 包名或包名标记
     */
    public static String PKGID = "";

    /**
     * 版本号
     */
    public static String APP_VERSION_NAME = "";

    /**
     * 内部版本号
     */
    public static int APP_VERSION_CODE = 0;

    /**
     * 设备信息
     */
    public static String DEVIMEI = "";

    public static String DEVIMEI2 = "";

    public static String DEVMEID = "";

    public static String DEVIMSI = "";

    public static String DEVANDROIDID = "";

    public static String DEVOAID = "";

    /**
     * 统计信息
     */
    public static String TKID = "";

    public static String TUID = "";

    /**
     * 当前生命周期内的唯一标识（时间戳 + 随机串）
     */
    public static final String LIFETIME_ID = DevIdGenerator.LIFETIME_ID;

    /**
     * Screen metrics start at 0 and nothing in this class assigns them, so 0 means not yet filled
     * in.
     */
    public static int SCR_WIDTH = 0;

    public static int SCR_HEIGHT = 0;

    public static int SCR_REAL_HEIGHT = 0;

    public static float SCR_DENSITY = 0;

    /**
     * 网络接入方式
     */
    public final static int NETTYPE_UNKNOWN = 0; // 未知
    public final static int NETTYPE_WIFI = 1; // WIFI
    public final static int NETTYPE_GPRS = 2; // GPRS
    public final static int NETTYPE_WCDMA = 3; // 3G
    public final static int NETTYPE_LTE = 4; // 4G

    public static int NETWORKTYPE = NETTYPE_UNKNOWN;

    public static String CHROME_UA = "";

    public static int ICC_COUNT;

    public static final String MAJOR_UID_IMEI = "imei";
    public static final String MAJOR_UID_MEID = "meid";

    /**
     * 图片视图渲染列表
     */
    public static Map<String, RenderImageBean> renderView = new ConcurrentHashMap<>();

    /**
     * innomain downloader class detect result
     */
    public static Boolean HAS_INNOMAIN_CLASS;

    /**
     * Not initialized here, so these fields are null until assigned, and any get or set before
     * that throws NullPointerException.
     */
    public static AtomicBoolean preloadWebviewSwitch;

    public static AtomicBoolean coldAdSwitch;

    public static String LIST_PLAY_TYPE = "1";
    public static String DETAIL_PLAY_TYPE = "2";
    public static String PLOAD_PLAY_TYPE = "3";

    public static String TOUTIAO_SDK_VERSION = "";

    /**
     * Its static fields initialize when CoreConstant itself initializes, because LIFETIME_ID there
     * is copied from here.
     */
    public static class DevIdGenerator {
        /**
         * Little-endian hex of the current millisecond time followed by 24 random characters,
         * lowercased, and computed only once per process.
         */
        private static final String LIFETIME_ID = String.valueOf(StringUtils.littleEndianLongHexString(System.currentTimeMillis()) + StringUtils.randomString(24)).toLowerCase();

        /**
         * Cache filled by acquireAisdkId; an empty value means the identifier has not been loaded
         * yet.
         */
        private static String AISDK_ID = "";

        /**
         * Returns the cache as soon as it is set, and also when context is null, in which case the
         * result may be empty; context is otherwise only checked, not used.
         */
        public static String getDevId(Context context) {
            if (TextUtils.isEmpty(AISDK_ID) && context != null) { //能够去到context且AISDK_ID为空，优先获取
                String data = "";
                //开启异步获取且在主线程时，交由子线程获取，最多等待1500ms
                boolean isEnableAsyncGetAisdkId = GlobalConfig.getInstance().isEnableConfig(GlobalConfig.getInstance().enableAsyncGetAisdkId);
                // If the wait fails or times out the method returns "", but the pool task can
                // still finish and fill the cache for the next call.
                if (isEnableAsyncGetAisdkId && Looper.myLooper() == Looper.getMainLooper()) {
                    Future<?> future = ThreadPool.getInstance().submit(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            return acquireAisdkId();
                        }
                    });
                    try {
                        if (future.get(1500, TimeUnit.MILLISECONDS) != null) {
                            // The task has already completed here, so this second get returns the
                            // same string at once.
                            data = (String) future.get();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Off the main thread or with the config off, storage is read on the calling
                    // thread.
                    data = acquireAisdkId();
                }

                return data;
            } else {
                return AISDK_ID;
            }
        }

        /**
         * Each call reads storage and overwrites the cache; a UUID is generated and persisted only
         * when nothing is stored, so the identifier survives restarts.
         */
        private static String acquireAisdkId() {
            String aisdkId = UniBundle.getString("aisdkId", "");
            if (!TextUtils.isEmpty(aisdkId)) {
                AISDK_ID = aisdkId;
            } else {
                aisdkId = UUID.randomUUID().toString();
                UniBundle.putString("aisdkId", aisdkId);
                AISDK_ID = aisdkId;
            }
            return aisdkId;
        }

        /**
         * Returns the SSID only while the supplicant state maps to CONNECTED or OBTAINING_IPADDR;
         * a null context or null SSID throws inside the try and yields "".
         */
        public static String getWifiName(Context context) {
            try {
                WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (mWifiManager != null && mWifiManager.isWifiEnabled()) {
                    WifiInfo mWiFiNetworkInfo = mWifiManager.getConnectionInfo();
                    if (mWiFiNetworkInfo != null) {
                        NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(mWiFiNetworkInfo.getSupplicantState());
                        if (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                            String mWifiName = mWiFiNetworkInfo.getSSID();
                            if (mWifiName.equals("<unknown ssid>")) return "";
                            // Surrounding quotes are removed, so a reported "\"Office\"" becomes
                            // "Office"; an unquoted name is returned as is.
                            if (mWifiName.startsWith("\"") && mWifiName.endsWith("\"")) {
                                return mWifiName.substring(1, mWifiName.length() - 1);
                            }
                            return mWifiName;
                        }
                    }
                }
            } catch (Throwable e) {
            }
            return "";
        }

        /**
         * Returns the BSSID of the connected access point under the same state check as
         * getWifiName; the fixed value compared below counts as no address and gives "".
         */
        public static String getWifiMac(Context context) {
            try {
                WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (mWifiManager != null && mWifiManager.isWifiEnabled()) {
                    WifiInfo mWiFiNetworkInfo = mWifiManager.getConnectionInfo();
                    if (mWiFiNetworkInfo != null) {
                        NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(mWiFiNetworkInfo.getSupplicantState());
                        if ((state == NetworkInfo.DetailedState.CONNECTED) || (state == NetworkInfo.DetailedState.OBTAINING_IPADDR)) {
                            String macAddr = mWiFiNetworkInfo.getBSSID();
                            if (macAddr.equals("02:00:00:00:00:00")) return "";
                            return macAddr;
                        }
                    }
                }
            } catch (Throwable e) {
            }
            return "";
        }
    }

}
