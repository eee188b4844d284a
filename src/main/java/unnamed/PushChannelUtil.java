/*
 * Builds and registers an Android notification channel from push-message JSON. fromJson reads
 * eight settings, preferring the payload object and its long key names and falling back to
 * newPayload's short keys only when payload is null. buildChannel then checks that push is
 * initialised and the device runs Android O or later, creates the group if one is named, applies
 * importance, description, vibration, lock-screen visibility and lights, and registers the
 * channel. Null is returned whenever a step can't proceed.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushService;

import org.json.JSONObject;

public final class PushChannelUtil {

    public static NotificationChannel fromJson(JSONObject newPayload, JSONObject payload) {
        // If either object is present, getString reads from it; only both null ends here.
        if (payload == null && newPayload == null) {
            return null;
        }

        ChannelConfig config = new ChannelConfig();
        // For example, payload {"channelId":"a"} yields "a"; with payload null, newPayload
        // {"c_id":"a"} gives the same.
        config.channelId = getString(newPayload, payload, "c_id", "channelId");
        config.channelDescription = getString(newPayload, payload, "c_des", "description");
        config.channelName = getString(newPayload, payload, "c_name", "channelName");
        config.importance = getString(newPayload, payload, "c_imp", "importance");
        config.group = getString(newPayload, payload, "c_group", "group");
        config.vibration = getString(newPayload, payload, "c_vib", "vibration");
        config.lockScreen = getString(newPayload, payload, "c_lock", "lockVision");
        config.light = getString(newPayload, payload, "c_light", "light");
        return buildChannel(config);
    }

    private static NotificationChannel buildChannel(ChannelConfig cfg) {
        if (cfg == null) {
            return null;
        }

        Context context = PushService.getContext();
        if (context == null) {
            Logger14.error("PushChannelUtil", "push not init");
            return null;
        }

        // NotificationChannel exists only from API 26, so older devices get null and nothing is
        // registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }

        String channelId = cfg.channelId;
        String channelName = cfg.channelName;
        String channelDesc = cfg.channelDescription;
        String channelImportance = cfg.importance;
        String channelGroup = cfg.group;
        String channelVibration = cfg.vibration;
        String channelLock = cfg.lockScreen;
        String channelLight = cfg.light;
        Logger14.debug("PushChannelUtil",
                "channelId = " + channelId + ", channelName = " + channelName
                        + ", channelDesc = " + channelDesc
                        + ", channelImportance = " + channelImportance
                        + ", channelGroup = " + channelGroup
                        + ", channelVibration = " + channelVibration
                        + ", channelLock = " + channelLock
                        + ", channelLight = " + channelLight
        );

        NotificationManager notificationManager
                = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Id and name are both required; an empty one aborts before any group or channel is
        // created.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
            return null;
        }

        NotificationChannelGroup group = null;
        if (!TextUtils.isEmpty(channelGroup)) {
            // The group id doubles as its display name.
            group = new NotificationChannelGroup(channelGroup, channelGroup);
            notificationManager.createNotificationChannelGroup(group);
        }

        // If the importance is missing or not an integer, parseInt throws, the error is logged and
        // IMPORTANCE_DEFAULT remains.
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        try {
            importance = Integer.parseInt(channelImportance);
        } catch (Exception e) {
            Logger14.error("PushChannelUtil", e.toString());
        }

        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        if (group != null) {
            channel.setGroup(group.getId());
        }
        if (!TextUtils.isEmpty(channelDesc)) {
            channel.setDescription(channelDesc);
        }
        // Only the exact string "1" turns vibration on; any other value, including a missing one,
        // turns it off.
        channel.enableVibration("1".equals(channelVibration));
        // "1" shows the notification on the lock screen in full; any other value hides it there.
        if ("1".equals(channelLock)) {
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        } else {
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        }
        channel.enableLights("1".equals(channelLight));

        notificationManager.createNotificationChannel(channel);
        return channel;
    }

    private static String getString(JSONObject newPayload, JSONObject payload, String keyLegacy, String keyServer) {
        // payload wins whenever it is non-null, even if it lacks the key; newPayload is read only
        // when payload is null.
        if (payload != null) {
            return payload.optString(keyServer);
        }
        if (newPayload != null) {
            return newPayload.optString(keyLegacy);
        }
        return "";
    }

    private static final class ChannelConfig {
        private String channelId;
        private String channelName;
        private String channelDescription;
        private String importance;
        private String group;
        private String vibration;
        private String lockScreen;
        private String light;
    }
}
