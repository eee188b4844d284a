/*
 * Metric record with identifiers, a timestamp, tags, value lists and extra text, which can be
 * turned into a JSONObject.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MetricsEvent {
    public String appId;
    public String sceneId;
    public String source;
    public long ts;
    public Map<String, String> tags;
    public Map<String, List<Float>> kvs;
    public String extra;
    public transient int priority;
    public transient int retries;


    /**
     * Writes only appId, ts, kvs, tags and extra; sceneId, source, priority and retries are left
     * out.
     */
    public JSONObject toJson(){
        JSONObject jo = new JSONObject();
        try {
            jo.put("appId", appId);
            jo.put("ts", ts);
            jo.put("kvs", new JSONObject(kvs)); // {"kv1":**,"kv2":**}
            jo.put("tags", new JSONObject(tags));
            jo.put("extra", extra);
        }catch (Exception e){
            MonitorLog.logException(e);
        }
        return jo;
    }
}
