package cn.privenex.sdk.utils;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 只保留版本号开头的数字与点, 如 "3.110-main" -> "3.110"
     */
    public static String TrimVersion(String version) {
        if (version == null) {
            return "";
        }
        int end = 0;
        while (end < version.length()) {
            char c = version.charAt(end);
            if ((c >= '0' && c <= '9') || c == '.') {
                end++;
            } else {
                break;
            }
        }
        String res = version.substring(0, end);
        // Drops dots left at the cut, so "3.1.-rc" gives "3.1"; a string that starts with a
        // non-digit gives "".
        while (res.endsWith(".")) {
            res = res.substring(0, res.length() - 1);
        }
        return res;
    }

    /**
     * 列表以逗号连接, null或空列表返回""
     */
    public static String splitList(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] bytes = text.getBytes("UTF-8");
            return byteMD5(bytes, 0, bytes.length);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * bytes中从offset起len个字节的MD5, 小写十六进制
     */
    public static String byteMD5(byte[] bytes, int offset, int len) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The length is clamped to the bytes after offset; an offset past the end makes update
            // throw, and the method returns "".
            digest.update(bytes, offset, Math.min(len, bytes.length - offset));
            return toHex(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * long按小端字节序输出为16位十六进制
     */
    public static String littleEndianLongHexString(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            // >>> takes byte i from the low end: 0x0102 gives "0201000000000000".
            bytes[i] = (byte) (value >>> (8 * i));
        }
        return toHex(bytes);
    }

    /**
     * 指定长度的随机小写字母数字串
     */
    public static String randomString(int length) {
        // A length of zero gives ""; a negative length throws.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // & 0x0F after >> 4 strips the sign bits of negative bytes.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
