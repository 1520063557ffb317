package cn.privenex.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长格式化
 */
public class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * 秒数转为播放时长文本, 如 75 -> "01:15", 3675 -> "1:01:15"
     */
    public static String secondsToDuration(int seconds) {
        // Negative input is shown as 00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        // Hours are neither padded nor capped: 360000 seconds gives "100:00:00".
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * 今天之前days天的日期, 格式yyyy-MM-dd
     */
    public static String beforeAfterDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // A negative days moves forward in time; Calendar carries across month and year
        // boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        // Locale.US keeps ASCII digits whatever the device locale.
        return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(calendar.getTime());
    }

    /**
     * 毫秒时间戳字符串按pattern格式化, 非法输入返回""
     */
    public static String getStrTime(String timeMillis, String pattern) {
        try {
            // null, empty and non-numeric input throw here and give ""; an invalid pattern does
            // too.
            long millis = Long.parseLong(timeMillis);
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
        } catch (Exception e) {
            return "";
        }
    }
}
