/*
 * Reports VM size. Each getValues call first asks UserActionsProvider to log the VM size
 * immediately, then reads its VM size info into a new one-entry map under "vmSizeInfo". applyValue
 * does nothing.
 */
package unnamed;

import com.meituan.android.common.metricx.helpers.UserActionsProvider;

import java.util.HashMap;
import java.util.Map;

public class VmSizeProvider extends ValueProvider {

    /**
     * Shared instance. The constructor is public, so other instances can also be created.
     */
    private static VmSizeProvider instance = new VmSizeProvider();

    public VmSizeProvider() {
    }

    @Override
    public Map<String, String> getValues(String key, boolean isHead) {
        UserActionsProvider.getInstance().logVmSizeImediately();
        String vmSize = UserActionsProvider.getInstance().getVmSizeInfo();
        Map<String, String> memsize = new HashMap<>();
        memsize.put("vmSizeInfo", vmSize);
        return memsize;
    }

    @Override
    public void applyValue(String key, boolean isBgThread, boolean isHead) {
    }

    public static VmSizeProvider getInstance() {
        return instance;
    }
}
