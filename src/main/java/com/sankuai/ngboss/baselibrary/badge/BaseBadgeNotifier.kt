/*
 * Updates the badge by posting a notification whose number is the count. showCount builds the
 * notification, passes it to the subclass hook showNotification for vendor handling, and then
 * posts it under one id. That id is kept in the companion object and shared by every instance, and
 * show clears the badge by cancelling it. If building fails, nothing is posted. If the hook
 * throws, the exception leaves showCount before notify runs.
 */
package com.sankuai.ngboss.baselibrary.badge

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.v4.app.NotificationCompat

abstract class BaseBadgeNotifier : BadgeUpdater() {
    companion object {
        /**
         * A fixed id means each new count replaces the previous badge notification, and cancel can
         * find it.
         */
        private var notificationId: Int = 1024
    }

    abstract fun showNotification(context: Context, count: Int, notification: android.app.Notification)

    override fun showCount(context: Context, count: Int) {
        val notification = buildNotification(context, count)
        notification?.let {
            showNotification(context, count, it)
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.notify(notificationId, it)
        }
    }

    // Clears the badge by cancelling the badge notification
    override fun show(context: Context) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancel(notificationId)
    }

    private fun buildNotification(context: Context, count: Int) : android.app.Notification? {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels only exist from API O, where the channel must be created before it is used.
        // Earlier versions ignore the channel id, so an empty one is passed.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = createChannel()
            nm.createNotificationChannel(channel)
            channel.id
        } else {
            ""
        }

        var notification: android.app.Notification? = null

        // Any builder exception is swallowed, which leaves null, so showCount posts nothing.
        try {
            notification = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(context.applicationInfo.icon)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle("店长助手消息提醒")
                    .setContentText("您有" + count + "条未读消息")
                    .setAutoCancel(true)
                    .setNumber(count)
                    .build()
        } catch (ex: Exception) {
        }
        return notification
    }

    private fun createChannel() : NotificationChannel {
        val channel = NotificationChannel("badge", "badge", NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(true)
        channel.lightColor = Color.RED
        channel.setShowBadge(true)
        return channel
    }
}
