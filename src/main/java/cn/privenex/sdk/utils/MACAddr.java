package cn.privenex.sdk.utils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 网卡地址
 */
public class MACAddr {

    /**
     * wlan0网卡的硬件地址, 形如 "aa:bb:cc:dd:ee:ff"; 取不到返回""
     */
    public static String getWifiMACAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // The first interface named wlan0, ignoring case, decides the result; no other
                // interface is tried.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // & 0xFF drops sign extension, so byte -1 prints "ff", not "ffffffff".
                    sb.append(String.format("%02x", b & 0xFF));
                }
                return sb.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}
