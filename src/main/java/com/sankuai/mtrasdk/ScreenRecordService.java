/*
 * Runs as an unbound service that promotes itself to the foreground when it is created, but only
 * on Android O and later. The ongoing notification shows the application's icon, and its text
 * starts with the app's label. The notification uses a low-importance channel whose id is the
 * notification id written as a string. That channel is registered before startForeground is
 * called. onBind returns null, so clients can only start this service, not bind to it.
 */
package com.sankuai.mtrasdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * 录屏服务
 */
public class ScreenRecordService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // This is the only caller, so the SDK checks inside startForegroundNotification are always
        // true when they run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }
    }

    private void startForegroundNotification() {
        final int NOTIFICATION_ID = 230906;
        String NOTIFICATION_CHANNEL_ID = String.valueOf(NOTIFICATION_ID);//通道id
        String NOTIFICATION_CHANNEL_NAME = "notification_name";//通道名称
        Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext());
        // If the label lookup throws, the name stays empty and the text starts directly with the
        // fixed message.
        String appName = "";
        try {
            appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        } catch (Throwable ignored) {
        }
        notificationBuilder.setContentTitle("远程协助")
                .setSmallIcon(getApplicationInfo().icon)
                .setContentText(appName + "正在远程协助中…")
                .setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }
        //Android 8以上创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // 创建NotificationChannel
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            // The channel must exist before the notification that names it is shown. Creating a
            // channel that already has the same id does not add a second channel.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = notificationBuilder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind request.
        return null;
    }
}
