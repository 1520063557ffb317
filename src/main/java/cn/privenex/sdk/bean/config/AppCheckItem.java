package cn.privenex.sdk.bean.config;

/**
 * 下载统计要检查的应用: 包名及其下载目录(相对外部存储根目录)
 */
public class AppCheckItem {

    public String package_name;

    /**
     * Not an absolute path; it must be joined to the external storage root before use.
     */
    public String download_path;
}
