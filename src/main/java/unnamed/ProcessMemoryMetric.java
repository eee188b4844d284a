/*
 * Reports a memory value for one process, identified by pid, under the metric name
 * mobile.process.memory. The value is tagged with a process name that is set separately through
 * setProcessName.
 */
package unnamed;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessMemoryMetric extends ProcessMetric {
    private String processName;

    ProcessMemoryMetric(int pid) {
        super(pid);
    }

    @Override
    public String getMetricName() {
        return "mobile.process.memory";
    }

    @Override
    public Map<String, Object> getParams() {
        return super.buildParams(false);
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }


    @Override
    public void collect(JSONObject obj) throws JSONException {
        // Replaces any existing metrics entry of obj with a one-event array. If processName was
        // never set, org.json drops the null value and the tag stays empty.
        JSONArray array = new JSONArray();
        JSONObject tag = new JSONObject();
        tag.put("processName", processName);
        JSONObject event = EventJson.buildEvent("mobile.process.memory",
                AbstractPriceFormatter.formatter.format(getValue()), tag, startTimeMillis);
        array.put(event);
        obj.put("metrics", array);
    }


}
