/*
 * Serializable holder of share fields, filled through setters. Only url, note, remark and label
 * have getters, and every field starts null or zero.
 */
package unnamed;

import java.io.Serializable;

public class ShareParams implements Serializable {

    private String label;
    private String remark;
    private String note;
    private String description;
    private long timestamp;
    private String url;

    /**
     * The empty constructor leaves every field at its default for the setters to fill.
     */
    public ShareParams (){

    }

    public String getUrl() {
        return this.url;
    }

    public String getNote() {
        return this.note;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getLabel() {
        return this.label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
