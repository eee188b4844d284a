/*
 * Mutable error record filled through setters. String fields start empty rather than null, code
 * starts at 0, and timestamp defaults to the creation time in epoch milliseconds.
 */
package unnamed;

public class ErrorReport2 {
    private String title = "";
    private String url = "";
    private int code = 0;
    private String description = "";
    private long timestamp = System.currentTimeMillis();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
