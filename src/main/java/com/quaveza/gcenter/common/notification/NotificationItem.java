package com.quaveza.gcenter.common.notification;

import java.io.File;

/**
 * 通知栏中的一项下载：图标、文件名、下载文件，tag 区分不同的下载
 */
public class NotificationItem {
    public int iconId;
    public String fileName;
    public File file;
    public String tag;

    /**
     * One id per tag, so each progress update replaces the same notification.
     */
    public int getNotifyId() {
        // A null tag maps to 0, so all untagged items share one notification. Tags with equal
        // hashCode also share one.
        return tag == null ? 0 : tag.hashCode();
    }
}
