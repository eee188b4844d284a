/*
 * Registers a Horn callback that passes the config text for a key to a listener whenever Horn
 * reports a change with the enable flag set.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.util.Map;

public final class HornUtil {
    public static void registerHornCallback(final String key, final CloudConfigListener listener, Map<String, Object> configMap) {
        // Any exception thrown while building or registering the callback is caught below and not
        // rethrown.
        try {
            HornCallback callback = new HornCallback() {
                @Override
                public void onChanged(boolean enable, String data) {
                    // Updates with enable false are dropped, and null data reaches the listener as
                    // an empty string.
                    if (!enable) {
                        return;
                    }
                    String data2 = data == null ? "" : data;
                    if (listener != null) {
                        listener.cloudConfig(data2);
                    }
                }
            };
            // A null configMap selects the two-argument register overload.
            if (configMap == null) {
                Horn.register(key, callback);
            } else {
                Horn.register(key, callback, configMap);
            }
        } catch (Exception e) {
        }
    }

    public static void setDebug(Context context, String moduleName, boolean debug) {
        Horn.debug(context, moduleName, debug);
    }
}
