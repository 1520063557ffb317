package cn.privenex.sdk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.PermissionChecker;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.privenex.sdk.bean.config.AppCheckItem;
import cn.privenex.sdk.bean.config.AppCheckPostItem;
import cn.privenex.sdk.bean.config.GlobalConfig;
import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.common.UniBundle;
import cn.privenex.sdk.report.bugman.BugMan;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class DeviceUtils {

    public static int getDeviceRealHeight(Context context) {
        if (CoreConstant.SCR_REAL_HEIGHT == 0) {
            if (Build.VERSION.SDK_INT >= 17) { //4.2以后才开始支持
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    DisplayMetrics dm = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getRealMetrics(dm);
                    CoreConstant.SCR_REAL_HEIGHT = dm.heightPixels;
                }
            }
        }
        return CoreConstant.SCR_REAL_HEIGHT;
    }


    /**
     * 检测获取deviceID等
     */
    public static void checkAndAcquireDeviceID(Context context) {
        if (TextUtils.isEmpty(UniBundle.getAndroidId()) ||
                TextUtils.isEmpty(UniBundle.getImei()) &&
                        TextUtils.isEmpty(UniBundle.getImsi())) {
            synchronized (DeviceUtils.class) {
                acquireDeviceID(context);
            }
        }
        if (CoreConstant.ICC_COUNT == -1) {
            synchronized (DeviceUtils.class) {
                acquireSubscribeInfo(context);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private static void acquireSubscribeInfo(Context context) {
        try {
            // check permission
            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    List<SubscriptionInfo> subscriptionInfos = SubscriptionManager.from(context)
                            .getActiveSubscriptionInfoList();
                    CoreConstant.ICC_COUNT = (subscriptionInfos != null) ? (10 + subscriptionInfos.size()) : 10;
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    CoreConstant.ICC_COUNT = TextUtils.isEmpty(telephonyManager.getSubscriberId()) ? 10 : 11;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private static void acquireDeviceID(Context context) {
        try {
            String major_uid = "";
            if (TextUtils.isEmpty(CoreConstant.DEVANDROIDID)) {
                String _id_androidid = null;
                try {
                    _id_androidid = android.provider.Settings.Secure
                            .getString(context.getContentResolver(),
                                    android.provider.Settings.Secure.ANDROID_ID);
                } catch (Throwable e) {
                }

                if (!TextUtils.isEmpty(_id_androidid)) {
                    UniBundle.putAndroidId(_id_androidid);
                }
            }
            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String _id_imei = null;
                String _id_meid = null;
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    major_uid = "meid";
                    _id_meid = telephonyManager.getDeviceId();
                } else { //手机类型默认就是国际影线组织（imei）
                    _id_imei = telephonyManager.getDeviceId();
                }
                String _id_imsi = telephonyManager.getSubscriberId();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (telephonyManager.getPhoneCount() > 1) { //双卡
                        String devIdNo2 = telephonyManager.getDeviceId(1);
                        if (!TextUtils.isEmpty(devIdNo2)) {
                            if ("imei".equals(major_uid) && devIdNo2.length() == 14) {
                                _id_meid = devIdNo2;
                            } else if ("meid".equals(major_uid)) {
                                _id_imei = devIdNo2;
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(_id_imei)) {
                    UniBundle.putImei(_id_imei);
                }
                if (!TextUtils.isEmpty(_id_imsi)) {
                    UniBundle.putImsi(_id_imsi);
                }
                if (!TextUtils.isEmpty(_id_meid)) {
                    UniBundle.putMeid(_id_meid);
                }

            }

        } catch (Throwable e) {
            e.printStackTrace();
            BugMan.asyncReportException(DeviceUtils.class, "exp_DeviceUtils_acquireDeviceID", e);
        }


    }


    /**
     * 获取通知栏颜色
     */
    public static int getNotificationColor(Context context) {
        Notification notification = null;
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            notification = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int textColor = -1;
        if (notification != null && notification.contentView != null) {
            int layoutId = notification.contentView.getLayoutId();
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
            if (viewGroup.findViewById(android.R.id.title) != null) {
                textColor = ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
            } else {
                textColor = findColor(viewGroup);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textColor = Color.BLACK;
            } else {
                textColor = Color.WHITE;
            }
        }
        return textColor;
    }

    private static int findColor(ViewGroup viewGroupSource) {
        int color = Color.TRANSPARENT;
        LinkedList<ViewGroup> viewGroups = new LinkedList<ViewGroup>();
        viewGroups.add(viewGroupSource);
        while (viewGroups.size() > 0) {
            ViewGroup viewGroup1 = viewGroups.getFirst();
            for (int i = 0; i < viewGroup1.getChildCount(); i++) {
                if (viewGroup1.getChildAt(i) instanceof ViewGroup) {
                    viewGroups.add((ViewGroup) viewGroup1.getChildAt(i));
                } else if (viewGroup1.getChildAt(i) instanceof TextView) {
                    if (((TextView) viewGroup1.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                        color = ((TextView) viewGroup1.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }

            viewGroups.remove(viewGroup1);
        }
        return color;
    }

    private static boolean isSimilarColor(int baseColor, int color) {
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        return value < 180.0;
    }

    public static boolean isDarkNotificationTheme(Context context) {
        return isSimilarColor(Color.BLACK, getNotificationColor(context));
    }

    /**
     * 获得指定卡槽的 IMEI.
     *
     * @return 手机的 IMEI
     */
    public static String getIMEI(Context context, int slotId) {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> clazz = telephonyManager.getClass();
            Method getImei = clazz.getMethod("getImei", int.class);
            imei = (String) getImei.invoke(telephonyManager, slotId);

            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return imei;
    }

    public static String getCheckId() {
        String checkId = "";
        try {
            String imei = UniBundle.getImei();
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
            String androidId = UniBundle.getAndroidId();
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
            String meId = UniBundle.getMeid();
            if (!TextUtils.isEmpty(meId)) {
                return meId;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return checkId;
    }

    public static String getDecodeDeviceInfo() {
        String deviceInfo = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceid", getCheckId());
            jsonObject.put("event_type", 1);
            jsonObject.put("timestamp", System.currentTimeMillis());
            jsonObject.put("package_name", ContextUtils.getAppContext().getPackageName());
            deviceInfo = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;

    }

    public static String getEncodeDeviceInfo() {
        String deviceInfo = "";
        try {
            String decodeData = getDecodeDeviceInfo();
            deviceInfo = AesUtils.encrypt(decodeData.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static String getAppDownloadCountInfo(Context context) {
        String appDownloadInfo = "";
        try {
            boolean hasPermission = PermissionUtils.lacksPermission(context, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
            if (hasPermission) return appDownloadInfo;

            HashSet<String> apkFilesName = new HashSet<>();

            AppCheckPostItem appLastDay = new AppCheckPostItem();
            AppCheckPostItem appLastLastDay = new AppCheckPostItem();
            AppCheckPostItem appLastLastLastDay = new AppCheckPostItem();

            appLastDay.setDate(DateUtils.beforeAfterDate(1));
            appLastLastDay.setDate(DateUtils.beforeAfterDate(2));
            appLastLastLastDay.setDate(DateUtils.beforeAfterDate(3));

            List<AppCheckPostItem> appCheckPostItems = new ArrayList<>();

            String filePathHead = Environment.getExternalStorageDirectory().getAbsolutePath();
            List<AppCheckItem> appCheckItems = GlobalConfig.getInstance().getAppCheckItems();
            if (appCheckItems != null && !appCheckItems.isEmpty()) {
                for (AppCheckItem appCheckItem : appCheckItems) {
                    if (appCheckItem != null) {
                        boolean isInstall = APKUtils.checkApkExist(context, appCheckItem.package_name);
                        if (isInstall) {
                            String downloadDirectory = filePathHead + appCheckItem.download_path;
                            File file = new File(downloadDirectory);
                            if (!file.exists()) {
                                continue;
                            }
                            File[] childFiles = file.listFiles();
                            if (childFiles != null) {
                                for (File child : childFiles) {
                                    if (child.exists() && child.getName().endsWith(".apk")) {
                                        if (!apkFilesName.contains(child.getName())) {
                                            apkFilesName.add(child.getName());
                                            String fileDate = DateUtils.getStrTime(String.valueOf(child.lastModified()), "yyyy-MM-dd");
                                            if (TextUtils.equals(appLastDay.date, fileDate)) {
                                                appLastDay.download_count++;
                                            } else if (TextUtils.equals(appLastLastDay.date, fileDate)) {
                                                appLastLastDay.download_count++;
                                            } else if (TextUtils.equals(appLastLastLastDay.date, fileDate)) {
                                                appLastLastLastDay.download_count++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                appCheckPostItems.add(appLastDay);
                appCheckPostItems.add(appLastLastDay);
                appCheckPostItems.add(appLastLastLastDay);
                if (!appCheckPostItems.isEmpty()) {
                    appDownloadInfo = JsonUtils.beanListToJson(appCheckPostItems);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appDownloadInfo;
    }


}
