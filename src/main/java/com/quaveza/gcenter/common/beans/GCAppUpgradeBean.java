package com.quaveza.gcenter.common.beans;

import android.content.Context;
import android.os.Environment;

import com.jifen.framework.core.common.App;
import com.quaveza.gcenter.base.utils.GCAppTools;

import java.io.File;
import java.util.Locale;

/**
 * 应用升级信息；_current_time 为接口返回的服务器时间(秒)，show_interval 为非强制升级弹窗的间隔(秒)
 */
public class GCAppUpgradeBean {

    public String cfg_id;
    public int version_code;
    public String download_url;
    public String pkg_md5;
    //安装包大小(字节)
    public long pkg_size;
    //1 强制升级
    public int upgrade_type;
    public long show_interval;
    //"T" 非WIFI下提醒流量
    public String notice_wifi;

    public long _current_time;

    public boolean needUpgrade() {
        // Strictly greater. A version code equal to the installed one means no upgrade.
        return version_code > GCAppTools.getVersionCode(App.get());
    }

    public boolean isValid() {
        return download_url != null && !download_url.isEmpty() && pkg_md5 != null && !pkg_md5.isEmpty();
    }

    public boolean isForceUpgrade() {
        return upgrade_type == 1;
    }

    public boolean isNoticeWifi() {
        return "T".equals(notice_wifi);
    }

    public void setNoticeWifi(String noticeWifi) {
        this.notice_wifi = noticeWifi;
    }

    public String getDisplaySize() {
        // Bytes are divided by 1024 twice. For example, 15728640 bytes shows as "15.0MB", with the
        // decimal mark of the device locale.
        return String.format(Locale.getDefault(), "%.1fMB", pkg_size / 1024f / 1024f);
    }

    public String getDownloadApkName() {
        return "upgrade_" + version_code + ".apk";
    }

    public String getLocalStoragePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to internal files when external storage is unavailable. The name depends only
        // on version, for example upgrade_120.apk, so the same version reuses one path.
        return new File(dir == null ? context.getFilesDir() : dir, getDownloadApkName()).getAbsolutePath();
    }
}
