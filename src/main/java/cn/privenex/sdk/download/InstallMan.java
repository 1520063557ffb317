package cn.privenex.sdk.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import cn.privenex.sdk.bean.config.GlobalConfig;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.thread.ThreadPool;
import cn.privenex.sdk.download.db.DownloadDao;
import cn.privenex.sdk.report.BasicLinkReport;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.ui.download.DownloadBar;
import cn.privenex.sdk.ui.download.trigger.DownloadTrigger;
import cn.privenex.sdk.utils.APKUtils;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.IOUtils;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 一个下载key(一个应用)的下载与安装: 断点续传下载apk, 记录进度到DownloadDao,
 * 进度显示到绑定的下载按钮, 下完后用ACTION_VIEW打开系统安装界面, 已安装时直接打开应用
 */
public class InstallMan {

    private static final String TAG = "InstallMan";
    private static final int TIMEOUT = 15000;

    private final Context context;
    private final DownloadEntity entity;
    private AdsObject adsObject;
    private final Set<DownloadBar> downloadBars = Collections.newSetFromMap(new WeakHashMap<DownloadBar, Boolean>());
    private boolean running = false;
    private volatile boolean pauseRequested = false;

    public InstallMan(Context context, AdsObject adsObject) {
        this.context = context.getApplicationContext();
        this.adsObject = adsObject;
        String key = adsObject.getDownloadKey();
        DownloadEntity saved = null;
        try {
            saved = DownloadDao.getInstance(this.context).queryByDownloadKey(key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (saved == null) {
            saved = new DownloadEntity();
            saved.downloadKey = key;
            saved.downloadUrl = adsObject.native_material.c_url;
            saved.packageName = adsObject.getPackageName();
            saved.filePath = new File(downloadDir(), (key.hashCode() & 0x7fffffff) + ".apk").getAbsolutePath();
        }
        entity = saved;
    }

    private File downloadDir() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "apk");
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * 一次点击: 已安装则打开应用; 下载中则暂停(canPause时); 已下完则安装; 否则开始或继续下载
     */
    public synchronized void start(AdsObject adsObject, DownloadBar downloadBar, boolean canPause) {
        this.adsObject = adsObject;
        if (downloadBar != null) {
            synchronized (downloadBars) {
                downloadBars.add(downloadBar);
            }
        }
        if (isInstalled()) {
            ContextUtils.startActivity(context, entity.packageName);
            BasicLinkReport.reportOpenAppTime(context, adsObject);
            publish(DownloadEntity.STATUS_INSTALLED);
            return;
        }
        if (running) {
            if (canPause) {
                pauseRequested = true;
            }
            return;
        }
        if (entity.status == DownloadEntity.STATUS_FINISHED && new File(entity.filePath).exists()) {
            publish(DownloadEntity.STATUS_FINISHED);
            install();
            return;
        }
        running = true;
        pauseRequested = false;
        publish(DownloadEntity.STATUS_RUNNING);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    /**
     * 包名已安装; 由下完待装变为已安装时补发安装完成监测
     */
    private boolean isInstalled() {
        if (!APKUtils.checkApkExist(context, entity.packageName)) {
            return false;
        }
        if (entity.status == DownloadEntity.STATUS_FINISHED) {
            report(adsObject.native_material.installation_end_monitor);
            entity.status = DownloadEntity.STATUS_INSTALLED;
            save();
        }
        return true;
    }

    private void download() {
        HttpURLConnection conn = null;
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            File file = new File(entity.filePath);
            long start = file.exists() ? Math.min(entity.currentBytes, file.length()) : 0;
            if (start == 0) {
                report(adsObject.native_material.download_begin_monitor);
                BasicLinkReport.initInstallTime(entity.downloadKey);
            }
            conn = (HttpURLConnection) new URL(entity.downloadUrl).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // 服务端不支持续传, 从头下载
                start = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("download http " + code);
            }
            String contentType = conn.getContentType();
            if (GlobalConfig.getInstance().isCheckContentType() && contentType != null && contentType.startsWith("text/")) {
                throw new IOException("not an apk: " + contentType);
            }
            int length = conn.getContentLength();
            entity.currentBytes = start;
            entity.totalBytes = length > 0 ? start + length : 0;
            out = new RandomAccessFile(file, "rw");
            out.setLength(start);
            out.seek(start);
            in = conn.getInputStream();
            byte[] buffer = new byte[8192];
            int read;
            int lastProgress = -1;
            while ((read = in.read(buffer)) != -1) {
                if (pauseRequested) {
                    finish(DownloadEntity.STATUS_PAUSE);
                    return;
                }
                out.write(buffer, 0, read);
                entity.currentBytes += read;
                if (entity.getProgress() != lastProgress) {
                    lastProgress = entity.getProgress();
                    publish(DownloadEntity.STATUS_RUNNING);
                }
            }
            if (entity.totalBytes <= 0) {
                entity.totalBytes = entity.currentBytes;
            }
            finish(DownloadEntity.STATUS_FINISHED);
            report(adsObject.native_material.download_end_monitor);
            install();
        } catch (Throwable e) {
            LogMan.e(TAG, "download failed: %s", String.valueOf(e.getMessage()));
            finish(DownloadEntity.STATUS_ERROR);
            BugMan.asyncReportException(this, "exp_InstallMan_download", String.valueOf(e.getMessage()), e);
        } finally {
            IOUtils.close(in);
            IOUtils.close(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private synchronized void finish(int status) {
        running = false;
        save(status);
    }

    private void save(int status) {
        entity.status = status;
        save();
        publish(status);
    }

    private void save() {
        try {
            DownloadDao.getInstance(context).save(entity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开系统安装界面; Android 7 起 apk 经应用的 FileProvider("包名.fileprovider")交出
     */
    public void install() {
        File apk = new File(entity.filePath);
        if (!apk.exists()) {
            return;
        }
        report(adsObject.native_material.installation_begin_monitor);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                    : Uri.fromFile(apk), "application/vnd.android.package-archive");
            ContextUtils.startActivity(context, intent);
        } catch (Throwable e) {
            BugMan.asyncReportException(this, "exp_InstallMan_install", String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * 状态和进度送到下载按钮和广告的状态监听(主线程)
     */
    private void publish(final int status) {
        final int progress = entity.getProgress();
        final AdsObject ads = adsObject;
        final List<DownloadBar> bars;
        synchronized (downloadBars) {
            bars = new ArrayList<>(downloadBars);
        }
        HandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (DownloadBar bar : bars) {
                    DownloadTrigger trigger = bar.getDownloadTrigger();
                    if (trigger != null) {
                        trigger.UpdateProgress(status, progress);
                    }
                }
                ads.notifyStateEvent(status, progress);
            }
        });
    }

    private void report(List<String> urls) {
        NetUtils.AsyncSimpleReport(adsObject.native_material.getGlobalRcvHeader(), urls);
    }
}
