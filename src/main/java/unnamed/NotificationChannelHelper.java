/*
 * Makes sure a default notification channel exists on Android O and later. The work runs on
 * BackgroundExecutor and is skipped once ChannelPreferences reports the channel as created. The
 * outcome of each attempt is written back to ChannelPreferences.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class NotificationChannelHelper {
    /**
     * Returns false without touching the system when the context or the NotificationManager is
     * null. It returns true once the channel has been submitted.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private boolean createChannel(Context context, String channelId, String channelName, int importance) {
        if (context == null) {
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        }
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationManager.createNotificationChannel(notificationChannel);
        return true;
    }

    public void ensureDefaultChannel(final Context context) {
        // Notification channels exist only from API 26, so older devices skip all work.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (ChannelPreferences.isChannelCreated(context)) {
                    return;
                }
                String s = context.getString(ChannelConstants2.system_default_channel);
                // Falls back to a fixed English label when the string resource resolves to empty.
                if (TextUtils.isEmpty(s)) {
                    s = "System Default Channel";
                }

                boolean createSuccess = createChannel(context, "Heytap PUSH", s, NotificationManager.IMPORTANCE_DEFAULT);
                // Records the result, which is false when no context or manager was available.
                ChannelPreferences.setChannelCreated(context, createSuccess);
            }
        });
    }
}
