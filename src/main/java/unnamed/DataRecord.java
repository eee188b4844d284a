/*
 * Mutable record of a tag, timestamp, duration and raw payload, exposed through getters and
 * setters. The fields are protected, so subclasses can read and write them directly.
 */
package unnamed;

public class DataRecord {
    protected String tag = "";
    protected long timestamp = 0;
    protected long duration = 0;
    /**
     * Stays null until setPayload is called, so callers of getPayload must handle null.
     */
    protected byte[] payload = null;

    public long getTimestamp() {
        return this.timestamp;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getTag() {
        return tag;
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
