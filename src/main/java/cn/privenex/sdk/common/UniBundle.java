package cn.privenex.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import cn.privenex.sdk.common.thread.ThreadPool;
import cn.privenex.sdk.utils.ContextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SDK 本地持久化存储（SharedPreferences）。设备标识同时缓存在 CoreConstant 中，读取时优先取内存值。
 */
public class UniBundle {
    /**
     * Changing this name or any key below points at a new preference file or key, and values
     * stored earlier are no longer read.
     */
    private static final String SP_NAME = "privenex_sdk_bundle";
    private static final String KEY_ANDROID_ID = "sp_id_androidid";
    private static final String KEY_IMEI = "sp_id_imei";
    private static final String KEY_IMSI = "sp_id_imsi";
    private static final String KEY_MEID = "sp_id_meid";

    /**
     * Null while no application context can be found; every read then returns its default and
     * every write is dropped.
     */
    private static SharedPreferences sp() {
        // The file is looked up again on every call, so storage starts working as soon as an
        // application context is available.
        Context context = ContextUtils.getAppContext();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = sp();
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. A
     * read right after the write already sees the new value.
     */
    public static void putString(String key, String value) {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    /**
     * 在线程池中写入，适合较大的字符串（如 json 配置）
     */
    public static void asyncPutString(final String key, final String value) {
        // The write is only queued. A getString that runs before the task can still return the old
        // value.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                putString(key, value);
            }
        });
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sp = sp();
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = sp();
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * 以 Java 序列化 + Base64 保存对象；value 为 null（或不可序列化）时删除该项
     */
    public static void putObject(String key, Object value) {
        SharedPreferences sp = sp();
        if (sp == null) {
            return;
        }
        // Null fails instanceof too, so passing null removes the key.
        if (!(value instanceof Serializable)) {
            sp.edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            // The stream must be closed before toByteArray(), because closing flushes the data
            // still buffered in ObjectOutputStream. Without it the stored bytes are cut short.
            oos.close();
            // NO_WRAP must match the flag used to decode in getObject.
            sp.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is stored or the stored bytes no longer deserialize.
     */
    public static Object getObject(String key) {
        // A null default lets a missing key and an empty stored string both return null below.
        String data = getString(key, null);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The value is cached in CoreConstant after the first read. An empty stored value is read from
     * preferences again on every call.
     */
    public static String getAndroidId() {
        if (TextUtils.isEmpty(CoreConstant.DEVANDROIDID)) {
            CoreConstant.DEVANDROIDID = getString(KEY_ANDROID_ID, "");
        }
        return CoreConstant.DEVANDROIDID;
    }

    /**
     * The memory copy is updated even when no preferences are available, so the id still works for
     * the current process.
     */
    public static void putAndroidId(String androidId) {
        CoreConstant.DEVANDROIDID = androidId;
        putString(KEY_ANDROID_ID, androidId);
    }

    public static String getImei() {
        if (TextUtils.isEmpty(CoreConstant.DEVIMEI)) {
            CoreConstant.DEVIMEI = getString(KEY_IMEI, "");
        }
        return CoreConstant.DEVIMEI;
    }

    public static void putImei(String imei) {
        CoreConstant.DEVIMEI = imei;
        putString(KEY_IMEI, imei);
    }

    public static String getImsi() {
        if (TextUtils.isEmpty(CoreConstant.DEVIMSI)) {
            CoreConstant.DEVIMSI = getString(KEY_IMSI, "");
        }
        return CoreConstant.DEVIMSI;
    }

    public static void putImsi(String imsi) {
        CoreConstant.DEVIMSI = imsi;
        putString(KEY_IMSI, imsi);
    }

    public static String getMeid() {
        if (TextUtils.isEmpty(CoreConstant.DEVMEID)) {
            CoreConstant.DEVMEID = getString(KEY_MEID, "");
        }
        return CoreConstant.DEVMEID;
    }

    public static void putMeid(String meid) {
        CoreConstant.DEVMEID = meid;
        putString(KEY_MEID, meid);
    }
}
