/*
 * Derives device and install identifiers from SDKs and system services. getUUID keeps one id per
 * process: on first use it reads the INSTALLATION file under the save path, or, when that file is
 * absent, takes the SDK's UDID if it looks usable or else a random install id, and writes it
 * there. getIDFA returns hashed IMEI and Android ID joined by | before API 29, and from API 29 on
 * the OAID stored by initMiitSdk, which GameActivity calls at startup. readCPUSerial and
 * readDeviceID return an empty string when their source gives nothing.
 */
package com.telmenia.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.jifen.open.manager.JFIdentifierManager;
import com.quaveza.gcenter.base.utils.GCSdkTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;

public class UUID {

    private static final String INSTALLATION = "INSTALLATION";
    private static final String CPU_CMD = "cat /proc/cpuinfo";  //用来读取CPU信息的Linux命令
    private static final String KEY_WORD = "Serial";    //要获取的关键字（CPU的序列号）
    /**
     * Cached id for the process; once set, getUUID returns it without touching the file.
     */
    private static String sID = null;
    private static String gImei = null;
    private static String gOaid = null;

    public static String getUUID(Context context) {
        if (sID == null) {
            String saveDir = Util.getSavePath(context);
            File installation = new File(saveDir, INSTALLATION);
            try {
                if (!installation.exists()) {
                    String udid = getUDID(context);
                    // The SDK id is kept only if it has at least 8 characters and no run of eight
                    // zeros; for example abc or 0000000012345678 falls back to a random id.
                    if (udid != null && !udid.isEmpty() && (udid.length() >= 8) && (udid.indexOf("00000000") < 0)) {
                        sID = udid;
                    } else {
                        udid = getRandomUUID();
                        sID = udid;
                    }
                    // Written in both branches, so later runs read back the same id.
                    writeInstallationFile(installation, udid);
                } else {
                    sID = readInstallationFile(installation);
                }
            } catch (Exception e) {
                // Any I/O failure surfaces unchecked; if the write failed, sID is already set, so
                // later calls in this process return it without retrying the file.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String getRandomUUID() {
        // For example install- followed by a 36-character random UUID.
        return "install-" + java.util.UUID.randomUUID().toString();
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file and decodes it with the platform default charset, the same one
        // writeInstallationFile encodes with, so the id round-trips.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation, String udid) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        out.write(udid.getBytes());
        out.close();
    }

    public static String getUDID(Context context) {
        return GCSdkTools.getTUid();
    }

    public static String getIDFA(Context context) {
        if (Build.VERSION.SDK_INT < 29) {
            // Computed once and cached in gImei for later calls.
            if (gImei == null) {
                String imei = Util.getIMEI(context);
                String androidId = Util.getAndroidId(context);
                if (imei != null && !imei.isEmpty()) {
                    imei = Util.md5(imei);
                } else {
                    // Missing values become the text null; for example, no IMEI gives null|
                    // followed by the hashed Android ID.
                    imei = "null";
                }
                if (androidId != null && !androidId.isEmpty()) {
                    androidId = Util.md5(androidId);
                } else {
                    androidId = "null";
                }
                gImei = imei + "|" + androidId;
            }
            return gImei;
        } else {
            // Null until initMiitSdk stores an OAID.
            return gOaid;
        }

    }

    public static void initMiitSdk(Context context){
        try {
            // Any exception from JLibrary.InitEntry is swallowed, and InitSdk still runs.
            JLibrary.InitEntry(context);
        } catch (Exception e) {

        }

        int ErrorCode = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                if (isSupport) {
                    if (_supplier == null) {
                        return;
                    }
                    gOaid = _supplier.getOAID();
                }
            }
        });

        Log.i("UUID", "initMiitSdk ErrorCode = " + ErrorCode);
        // Replaces any OAID the listener has already stored; a listener call that arrives
        // afterwards overwrites this value in turn, so the last assignment wins.
        gOaid = JFIdentifierManager.getInstance().getOaid();
    }

    public static String readCPUSerial() {
        String cpuAddress = "";
        try {
            Process process = Runtime.getRuntime().exec(CPU_CMD);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String str;
            // Reads at most 999 lines, stopping at end of output or at the first line containing
            // Serial; the value is the trimmed text after the first colon, so "Serial : 00ab"
            // gives 00ab.
            for (int i = 1; i < 1000; i++) {
                str = input.readLine();
                if (str != null) {
                    if (str.contains(KEY_WORD)) {
                        int index = str.indexOf(":");
                        String leftStr = str.substring(index + 1, str.length());
                        cpuAddress = leftStr.trim();
                        break;

                    }
                } else {
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return cpuAddress;
    }

    public static String readDeviceID(Context context) {
        String device_id = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE, or if getDeviceId throws or returns null, the result is
            // the empty string.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String deviceId = tm.getDeviceId();
                device_id = (deviceId == null) ? "" : deviceId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }

}
