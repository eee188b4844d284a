/*
 * Registers a Yoda network-environment plugin whose environment is taken from
 * PassportHosts.priorities at the given position.
 */
package unnamed;

import com.meituan.android.yoda.plugins.YodaNetEnvPlugin;
import com.meituan.android.yoda.plugins.YodaPluginManager;

public class NetEnvSwitcher {

    public static void setNetEnv(int netEnv) {
        // Out-of-range values fall back to the first entry
        final int index = (netEnv < 0 || netEnv >= PassportHosts.priorities.length) ? 0 : netEnv;
        // Each call registers a new plugin. The index is fixed here, but the array element is read
        // each time getNetEnv runs.
        YodaPluginManager.getInstance().registerPlugin(new YodaNetEnvPlugin() {

            @Override
            public int getNetEnv() {
                return PassportHosts.priorities[index];
            }

        });
    }

}
