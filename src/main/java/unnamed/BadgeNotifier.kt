/*
 * Posts a notification that carries an unread count as its number and gives a subclass the built
 * notification before it is shown. From Android O onward it uses a badge-enabled channel.
 * onExecute builds and posts it, and execute cancels it. Both use the same fixed ID, so each new
 * post replaces the previous one.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.annotation.RequiresApi

abstract class BadgeNotifier : ContextAction() {
    private fun buildNotification(context: Context, count: Int): Notification? {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channelId = ""
        // Notification channels exist only from API 26, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = createChannel()
            manager.createNotificationChannel(channel)
            channelId = channel.id
        }
        var notification: Notification? = null
        // Any exception while building leaves the result null, and onExecute then posts nothing.
        try {
            notification = NotificationBuilder(context, channelId)
                .setSmallIcon(context.applicationInfo.icon)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("示例应用消息提醒")
                .setContentText("您有" + count + "条未读消息")
                .setAutoCancel(true)
                .setNumber(count)
                .build()
        } catch (e: Exception) {
        }
        return notification
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createChannel(): NotificationChannel {
        // Creating a channel with an existing ID does not add a second one, so calling this on
        // every build keeps the single "badge" channel.
        val channel = NotificationChannel("badge", "badge", NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(true)
        channel.lightColor = Color.RED
        channel.setShowBadge(true)
        return channel
    }

    override fun execute(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(NOTIFICATION_ID)
    }

    override fun onExecute(context: Context, count: Int) {
        val notification = buildNotification(context, count)
        if (notification != null) {
            onNotificationReady(context, count, notification)
            // 显示通知
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(NOTIFICATION_ID, notification)
        }
    }

    abstract fun onNotificationReady(context: Context, count: Int, notification: Notification)

    companion object {
        private val NOTIFICATION_ID: Int = 1024
    }
}
