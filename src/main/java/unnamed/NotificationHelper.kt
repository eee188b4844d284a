/*
 * Posts push notifications through the system NotificationManager. On Android 8.0 and above, a
 * channel is built from channel and extra JSON through PushChannelUtil; it falls back to a fixed
 * high-importance channel, or is swapped for a derived high-importance copy when headsUp is
 * requested. Below 8.0 the notification is built directly, and on 7.x a second local-only
 * notification is also posted under the fixed id 47. Each main notification uses intent.hashCode()
 * + 47 as its id, and cancelNotification removes only id 47.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import org.json.JSONObject

class NotificationHelper {
    /**
     * This manager is obtained once from AppContextHolder2's context and used for channel
     * creation, notify and cancel.
     */
    private val notificationManager: NotificationManager

    init {
        val context = AppContextHolder2.getContext()
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 创建通知渠道（Android 8.0 及以上）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With no JSON, this creates whatever PushChannelUtil returns for null input, or else
            // the fallback channel, before any notification is shown.
            createChannel()
        }
    }

    /**
     * 根据 JSON 配置创建通知渠道
     *
     * @param channelJson 渠道配置的 JSON 字符串
     * @param extraJson   额外配置的 JSON 字符串
     * @param headsUp     是否需要悬浮弹窗
     * @return            配置好的 NotificationChannel
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(
        channelJson: String? = null,
        extraJson: String? = null,
        headsUp: Boolean = false,
    ): NotificationChannel {
        // A malformed JSON string throws JSONException from here, and this method does not catch
        // it.
        val channelJsonObj = channelJson?.let { JSONObject(it) }
        val extraJsonObj = extraJson?.let { JSONObject(it) }

        // 尝试将 JSON 配置反序列为标准的 NotificationChannel 对象
        var channel = PushChannelUtil.fromJson(channelJsonObj, extraJsonObj)

        // This fallback id matches the one the pre-8.0 path passes to NotificationCompat.Builder.
        if (channel == null) {
            channel = NotificationChannel(
                "ngboss_high",
                "示例应用",
                NotificationManager.IMPORTANCE_HIGH
            )
        } else if (headsUp && channel.importance < NotificationManager.IMPORTANCE_HIGH) {
            // 需要悬浮弹窗但渠道重要性不足时，复制原渠道的配置创建高重要性的专属渠道
            val headsUpChannelId = channel.id + "_heads_up_v1"
            val headsUpChannelName = channel.name

            val headsUpChannel = NotificationChannel(
                headsUpChannelId,
                headsUpChannelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            headsUpChannel.description = channel.description
            headsUpChannel.group = channel.group
            headsUpChannel.enableLights(channel.shouldShowLights())
            headsUpChannel.lightColor = channel.lightColor
            headsUpChannel.enableVibration(channel.shouldVibrate())
            headsUpChannel.vibrationPattern = channel.vibrationPattern
            headsUpChannel.setShowBadge(channel.canShowBadge())
            channel = headsUpChannel
        }

        // Creating a channel that already exists only updates permitted fields such as name and
        // description, so calling this for every notification is repeatable.
        notificationManager.createNotificationChannel(channel!!)
        return channel
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun showCategorizedNotification(
        intent: Intent,
        title: String?,
        message: String?,
        channelJson: String?,
        extraJson: String?,
        headsUp: Boolean,
    ) {
        // 创建或更新通道
        val channel = createChannel(channelJson, extraJson, headsUp)

        // 创建点击通知时的意图
        val pendingIntent = PendingIntent.getActivity(
            AppContextHolder2.getContext(),
            intent.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // 从 extraJson 中取出 category
        var category: String? = null
        try {
            // A null extraJson throws here and is caught. optString returns "" for a missing key,
            // so "reminder" applies when parsing fails or the category is empty.
            val extra = JSONObject(extraJson)
            category = extra.optString("category")
        } catch (e: Exception) {
            // ignore
        }
        // The category becomes the notification group, so notifications without a usable category
        // are all grouped under reminder.
        if (category.isNullOrEmpty()) {
            category = "reminder"
        }

        // 构建通知
        val builder =
            NotificationCompat.Builder(AppContextHolder2.getContext(), channel.id)
                .setContentTitle(title)
                .setContentText(message)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        AppContextHolder2.getContext().resources,
                        AppResources.ng_boss_logo
                    )
                )
                .setSmallIcon(AppResources.ng_boss_logo)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setGroup(category)
                .setAutoCancel(true)

        // The category string passed here is a custom value rather than one of the
        // NotificationCompat CATEGORY constants.
        builder.setCategory("com.sankuai.ngboss.push")

        // 通知ID
        val notificationId = intent.hashCode() + 47
        // Reusing an intent whose hashCode matches replaces the earlier notification instead of
        // adding one. The PendingIntent above uses the same hash as its request code, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * 显示通知；Android 8.0 及以上按 channelJson、extraJson 与 headsUp 选择渠道
     */
    fun showNotification(
        intent: Intent,
        title: String?,
        message: String?,
        channelJson: String? = null,
        extraJson: String? = null,
        headsUp: Boolean = false,
    ) {
        // From 8.0 on, all channel handling lives in showCategorizedNotification, so the rest of
        // this method runs only below 8.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showCategorizedNotification(intent, title, message, channelJson, extraJson, headsUp)
            return
        }

        val pendingIntent = PendingIntent.getActivity(
            AppContextHolder2.getContext(),
            intent.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder =
            NotificationCompat.Builder(AppContextHolder2.getContext(), "ngboss_high")
                .setContentTitle(title)
                .setContentText(message)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        AppContextHolder2.getContext().resources,
                        AppResources.ng_boss_logo
                    )
                )
                .setSmallIcon(AppResources.ng_boss_logo)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)

        // Below 8.0 a full-screen intent is attached, except on devices the manufacturer check
        // excludes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !ManufacturerUtil.INSTANCE.isXiaomi()) {
            builder.setFullScreenIntent(pendingIntent, true)
        }

        // On 7.x the main notification is posted first, then a second one that lacks the large
        // icon and is marked local-only. That second one always takes id 47, so it replaces its
        // previous copy on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setCategory("com.sankuai.ngboss.push")

            val reminderBuilder =
                NotificationCompat.Builder(AppContextHolder2.getContext(), "ngboss_high")
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(AppResources.ng_boss_logo)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setCategory("com.sankuai.ngboss.push")
                    .setLocalOnly(true)
                    .setAutoCancel(true)

            notificationManager.notify(intent.hashCode() + 47, builder.build())
            val reminderNotificationId = 47
            notificationManager.notify(reminderNotificationId, reminderBuilder.build())
        } else {
            // 通知ID
            val notificationId = intent.hashCode() + 47
            notificationManager.notify(notificationId, builder.build())
        }
    }

    fun cancelNotification() {
        // Only the fixed-id companion notification is removed. Notifications posted under
        // intent.hashCode() + 47 stay unless they clear themselves through auto-cancel.
        notificationManager.cancel(47)
    }

    companion object
}
