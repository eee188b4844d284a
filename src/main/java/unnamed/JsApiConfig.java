/*
 * Gson-mapped settings: a boolean switch flag and a map from string keys to integers.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class JsApiConfig {

    @SerializedName("hasSwitchExecutor")
    public boolean switchExecutorEnabled;
    @SerializedName("apiSourcesMap")
    public Map<String, Integer> apiSourcesMap;
}
