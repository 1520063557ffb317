package cn.privenex.sdk.bean.config;

/**
 * 某一天的apk下载数, 上报用
 */
public class AppCheckPostItem {

    /**
     * yyyy-MM-dd
     */
    public String date;

    /**
     * Has no setter and defaults to 0 until assigned.
     */
    public int download_count;

    public void setDate(String date) {
        this.date = date;
    }
}
