// Stand-in for the verification SDK's YodaPluginManager (not served here): keeps the plugins
// the app registers (network environment, device title) so the SDK's side could read them.
package com.meituan.android.yoda.plugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class YodaPluginManager {

    private static final YodaPluginManager INSTANCE = new YodaPluginManager();

    private final List<Object> plugins = new CopyOnWriteArrayList<>();

    private YodaPluginManager() {
    }

    /**
     * Returns the one process-wide manager.
     */
    public static YodaPluginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds a plugin; a later plugin of the same kind is read before an earlier one.
     */
    public void registerPlugin(Object plugin) {
        if (plugin != null) {
            plugins.add(0, plugin);
        }
    }
}
