/*
 * Plain holder for the shell's app id, cid, version name, country code and package name. country
 * starts at 0, and the package name has a fixed default with no setter, so only the other four
 * values can change.
 */
package cn.privenex.shell;

public class ShellParams {
    private String packgetName = "com.waimei.support";

    private int country = 0;

    private String appId;

    private String versionName;

    private String cid;

    public String getAppId() {
        return appId;
    }

    public String getCid() {
        return cid;
    }

    public int getCountry() {
        return country;
    }

    public String getPackgetName() {
        return packgetName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
