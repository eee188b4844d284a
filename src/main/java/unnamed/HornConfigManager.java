/*
 * Loads two feature flags from the abtest_config Horn entry. init is guarded so that it runs only
 * once; it parses any cached JSON and then registers for updates, and each update parses again.
 * The flags live in volatile statics, so the getters return the latest parse on any thread.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import org.json.JSONObject;

public class HornConfigManager {

    private static volatile boolean enableArena = true;
    private static volatile boolean useProcessLock = false;

    private static volatile boolean initialized = false;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        ConfigLogger.setEnabled(true);

        String jsonConfig = Horn.accessCache("abtest_config");
        // An empty cache or the literal text "null" leaves the defaults in place: arena on,
        // process lock off.
        if (!TextUtils.isEmpty(jsonConfig) && !"null".equals(jsonConfig)) {
            parseConfig(jsonConfig);
        }

        Horn.register("abtest_config", new HornCallback() {
            @Override
            public void onChanged(boolean available, String data) {
                if (available && !TextUtils.isEmpty(data)) {
                    onConfigChanged(data);
                }
            }
        });
    }

    private static void parseConfig(String data) {
        try {
            JSONObject json = new JSONObject(data);
            ConfigLogger.log("HornConfig", "parseConfig: " + json);
            // optBoolean falls back to these defaults for missing keys, and JSON that cannot be
            // parsed is swallowed, keeping the previous values.
            enableArena = json.optBoolean("enableArena", true);
            useProcessLock = json.optBoolean("useProcessLock", false);
        } catch (Throwable e) {
        }
    }

    static void onConfigChanged(String data) {
        parseConfig(data);
    }

    public static boolean isArenaEnabled() {
        return enableArena;
    }

    public static boolean isProcessLockEnabled() {
        return useProcessLock;
    }

}
