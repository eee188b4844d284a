// Stand-in for the push-service SDK's channel and token store (not served here; callers name it in
// `unnamed`): keeps each vendor channel's token in the app's preferences and tells the app's
// receiver when one arrives. No push server is reached.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dianping.base.push.pushservice.PushService;

public final class PushUtils {

    private PushUtils() {
    }

    /**
     * Records the vendor channel in use.
     */
    public static void saveChannel(Context context, int channel) {
        prefs(context).edit().putInt("channel", channel).apply();
    }

    /**
     * Stores the vendor token of the channel without announcing it.
     */
    public static void setToken(Context context, int channel, String token) {
        prefs(context).edit().putString("token_" + channel, token).apply();
    }

    /**
     * Stores the vendor token of the channel and tells the app's receiver that a token arrived.
     */
    public static void saveToken(Context context, int channel, String token) {
        setToken(context, channel, token);
        context.sendBroadcast(new Intent(PushService.ACTION_TOKEN).setPackage(context.getPackageName()));
    }

    /**
     * The stored vendor token of the channel, or null.
     */
    public static String getRegId(Context context, int channel) {
        return prefs(context).getString("token_" + channel, null);
    }

    /**
     * Records the channel in use and starts the push service.
     */
    public static void startPush(Context context, int channel) {
        saveChannel(context, channel);
        PushService.start(context, 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("dppush_channels", Context.MODE_PRIVATE);
    }
}
