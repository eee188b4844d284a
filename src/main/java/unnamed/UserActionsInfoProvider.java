/*
 * Singleton value provider reporting two entries: container info as a JSON array string, and alive
 * activity info. Its arguments are ignored, and applyValue does nothing.
 */
package unnamed;

import com.meituan.android.common.metricx.helpers.UserActionsProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class UserActionsInfoProvider extends ValueProvider {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static UserActionsInfoProvider instance = new UserActionsInfoProvider();

    @Override
    public Map<String, String> getValues(String s, boolean b) {
        JSONArray array = new JSONArray();
        // Each container's toJson result becomes one array element, in the order getContainers
        // returns them.
        for (ContainerInfo2 info : ContainerManager.getInstance().getContainers()) {
            array.put(info.toJson());
        }
        Map<String, String> map = new HashMap<>();
        map.put("containerInfo", array.toString());
        map.put("aliveActivitis", UserActionsProvider.getInstance().getAliveActivityInfo());
        return map;
    }

    @Override
    public void applyValue(String s, boolean b, boolean b1) {

    }

    private UserActionsInfoProvider() {
    }

    public static UserActionsInfoProvider getInstance() {
        return instance;
    }
}
