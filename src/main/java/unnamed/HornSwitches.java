/*
 * Keeps on/off switches and sample rates for API kinds, with four types enabled by default until a
 * remote map says otherwise. registerConfigListener registers a callback that swaps the shared
 * volatile map after each successful parse. getSampleRate and isEnabled read whichever map is
 * current, so before the first update they return -1 and the default set.
 */
package unnamed;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HornSwitches {

    private static final Set<String> apiTypes = new HashSet<String>();

    private static volatile Map<String, Object> configMap;

    static {
        apiTypes.add("api_request");
        apiTypes.add("api_web_socket");
        apiTypes.add("api_upload");
        apiTypes.add("api_download");
    }

    public static int getSampleRate(String apiType) {
        if (null != configMap) {
            // The key is the type plus "_sample", e.g. "api_upload_sample"; any Number counts, and
            // intValue truncates, so 12.7 gives 12.
            Object value = configMap.get(apiType + "_sample");
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
        }
        return -1;
    }

    public static boolean isEnabled(String apiType) {
        if (null != configMap) {
            Object value = configMap.get(apiType);
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
        }

        // Reached when no map has arrived or the value is not a Boolean, so a string "false" does
        // not switch a default type off.
        return apiTypes.contains(apiType);
    }

    public static void registerConfigListener() {
        Horn.register("msi_migrate_config_android", new HornCallback() {
            @Override
            public void onChanged(boolean isSuccess, String result) {
                Log.d("msi_migrate", "horn onChanged result=" + result);
                if (isSuccess) {
                    try {
                        Map<String, Object> config = (Map<String, Object>) JsonUtils.fromJson(result, new TypeToken<Map<String, Object>>() {}.getType());
                        // A null parse result, or an exception caught below, leaves the previous
                        // map in place.
                        if (null != config) {
                            configMap = config;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
