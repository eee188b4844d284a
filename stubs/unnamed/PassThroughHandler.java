// Stand-in for the push-service SDK's pass-through handling (not served here; callers name it in
// `unnamed`): switches a vendor message service on or off and hands a pass-through message to the
// app's receiver, as the SDK does for its own channel.
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dianping.base.push.pushservice.PushService;

import org.json.JSONObject;

public final class PassThroughHandler {

    private PassThroughHandler() {
    }

    /**
     * Enables the app's service component, so that vendor messages and tokens reach it.
     */
    public static void enableService(Context context, Class<?> service) {
        setEnabled(context, service, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    /**
     * Disables the app's service component again.
     */
    public static void disableService(Context context, Class<?> service) {
        setEnabled(context, service, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    /**
     * Hands a pass-through message (the vendor payload's JSON) to the app's receiver.
     */
    public static void handlePassThroughMessage(Context context, JSONObject message) {
        PushService.deliver(context, message.toString());
    }

    private static void setEnabled(Context context, Class<?> service, int state) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, service), state,
                PackageManager.DONT_KILL_APP);
    }
}
