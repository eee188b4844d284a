// Stand-in for China Telecom's one-click log-in SDK ReportEntry (vendor SDK, not served here; its
// ReportCache is in the tree): the record of one request, its result, message and data, sent as JSON.
package cn.com.chinatelecom.account.api.report;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEntry {

    private final String key;
    private final long startTime = System.currentTimeMillis();
    private long endTime;
    private int result;
    private String message;
    private String data;
    private final StringBuilder extra = new StringBuilder();

    public ReportEntry(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public ReportEntry setResult(int result) {
        this.result = result;
        return this;
    }

    public ReportEntry setMessage(String message) {
        this.message = message;
        return this;
    }

    public ReportEntry setData(String data) {
        this.data = data;
        return this;
    }

    /**
     * Adds text to the record's trail; entries are separated by ";".
     */
    public ReportEntry appendData(String text) {
        if (text != null) {
            if (extra.length() > 0) {
                extra.append(';');
            }
            extra.append(text);
        }
        return this;
    }

    /**
     * Marks the request as ended now.
     */
    public void finish() {
        endTime = System.currentTimeMillis();
    }

    /**
     * The record as JSON text.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("key", key);
            json.put("result", result);
            json.put("msg", message);
            json.put("data", data);
            json.put("extra", extra.toString());
            json.put("startTime", startTime);
            json.put("endTime", endTime);
        } catch (JSONException e) {
            // all keys are non-null, so this does not happen
        }
        return json.toString();
    }
}
