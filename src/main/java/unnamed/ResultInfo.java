/*
 * Mutable holder for a result's title, message, code, state, string extras and timestamp, with
 * plain getters and setters that do no checks.
 */
package unnamed;

import java.util.Map;

public class ResultInfo {
    private String title;
    private String message;
    private int code;
    /**
     * Starts at -1, while code and timestamp start at 0 and the other fields at null, so an unset
     * state is not 0.
     */
    private int state = -1;
    private Map<String, String> extras;
    private long timestamp;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The map is stored as given, so later changes by the caller show through getExtras.
     */
    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setState(int state) {
        this.state = state;
    }
}
