/*
 * Keeps one shared map from lowercased ids to sample rates scaled by 1000, parsed from the JSON
 * array string that ConfigStore supplies. reload parses only when that string is non-empty and
 * differs from the last one parsed, then swaps in a new map. getSample reads the mock map when
 * ExperimentFlags enables mocking; otherwise it reads the cached map, loading it on first use. It
 * returns -1 when nothing matches.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SampleRateStore {
    private volatile HashMap<String, Integer> sampleMap;

    private volatile String lastJson = "";
    private static volatile SampleRateStore instance;

    public static SampleRateStore getInstance() {
        if (instance == null) {
            synchronized (SampleRateStore.class) {
                if (instance == null) {
                    instance = new SampleRateStore();
                }
            }
        }
        return instance;
    }

    public void reload() {
        String raw = ConfigStore.getInstance().getJson();
        if (!TextUtils.isEmpty(raw) && !lastJson.equals(raw)) {
            try {
                JSONArray array = new JSONArray(raw);
                HashMap<String, Integer> temp = new HashMap<>();
                JSONObject item;
                for (int i = 0; i < array.length(); i++) {
                    item = array.getJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    String id = item.optString("id");
                    // the sample rate is kept scaled by 1000
                    int sample = (int) (item.optDouble("sample") * 1000);
                    if (!TextUtils.isEmpty(id)) {
                        temp.put(id.toLowerCase(), sample);
                    }
                }
                sampleMap = temp;
                lastJson = raw;
            } catch (Throwable e) {
                MonitorLog.logException(e);
            }

        }
    }

    public int getSample(String name) {
        if (name == null) {
            return -1;
        }
        Map<String, Integer> map;
        if (ExperimentFlags.isMockEnabled()) {
            map = ExperimentFlags.getMockMap();
        } else if (sampleMap != null) {
            map = sampleMap;
        } else {
            reload();
            map = sampleMap;
        }
        if (null != map) {
            Integer result = map.get(name.toLowerCase());
            return result != null ? result : -1;
        }
        return -1;
    }
}
