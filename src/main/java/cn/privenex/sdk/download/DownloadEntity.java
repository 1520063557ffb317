package cn.privenex.sdk.download;

/**
 * 一条apk下载记录, 以下载key(包名, 无包名时为下载地址)区分
 */
public class DownloadEntity {

    /**
     * 下载状态, 与下载按钮的进度状态一一对应
     */
    public static final int STATUS_PENDING = 64173;
    public static final int STATUS_RUNNING = 64222;
    public static final int STATUS_PAUSE = 64206;
    public static final int STATUS_FINISHED = 55981;
    public static final int STATUS_ERROR = 47789;
    public static final int STATUS_INSTALLED = 6;

    public String downloadKey;

    public String downloadUrl;

    public String filePath;

    public String packageName;

    public int status = STATUS_PENDING;

    public long currentBytes;

    public long totalBytes;

    /**
     * 0-100, 总大小未知时为0
     */
    public int getProgress() {
        return totalBytes > 0 ? (int) (currentBytes * 100 / totalBytes) : 0;
    }
}
