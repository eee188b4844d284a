/*
 * Base for a metric record. Subclasses supply the type, value and label and write their own JSON
 * fields. The base keeps attributes, category and description, plus a start time read from
 * TimeUtil.currentTimeMillisSNTP at construction. Status starts at -1 and priority at 2. toJson
 * and toString both serialize through writeFields.
 */
package unnamed;

import com.meituan.metrics.util.TimeUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MetricRecord {
    public Map<String, Object> attributes;
    public String category;
    private String description;
    public long startTimeMillis = TimeUtil.currentTimeMillisSNTP();
    private int status = -1;
    /**
     * 优先级
     */
    public int priority = 2;

    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is printed and swallowed, so toJson returns whatever fields were written
        // before the failure.
        try {
            writeFields(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    protected abstract void writeFields(JSONObject jsonObject) throws JSONException;

    public abstract String getType();

    public abstract double getValue();

    public String getDescription() {
        return description;
    }

    public abstract String getLabel();

    public boolean isReportable() {
        return true;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

}
