package com.quaveza.gcenter.common.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.jifen.framework.http.download.Status;
import com.jifen.framework.http.model.ProgressUpdateEvent;

/**
 * 下载通知：running shows the progress, the other states say how the download ended.
 */
public class NotificationFactory {

    private static final String CHANNEL_ID = "gc_download";

    public Notification build(Context context, NotificationItem item, ProgressUpdateEvent event) {
        // Callers must handle null when any input is missing.
        if (context == null || item == null || event == null) {
            return null;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Created only when absent; later builds reuse the existing channel.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                // Low importance: progress updates every few seconds must not make a sound.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(item.iconId)
                .setContentTitle(item.fileName)
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis());
        if (event.status == Status.RUNNING) {
            // Ongoing while running so it cannot be swiped away. Finished states auto-cancel
            // instead.
            builder.setOngoing(true)
                    .setProgress(100, event.progress, event.total <= 0)
                    .setContentText("正在下载 " + event.formatString());
        } else if (event.status == Status.COMPLETED) {
            builder.setAutoCancel(true).setContentText("下载完成");
        } else {
            builder.setAutoCancel(true).setContentText("下载失败");
        }
        return builder.build();
    }
}
