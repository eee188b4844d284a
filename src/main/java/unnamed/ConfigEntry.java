package unnamed;

/**
 * Numeric fields status, startTime, endTime and sortOrder default to -1 rather than 0, so an unset
 * value differs from an explicit zero.
 */
public final class ConfigEntry {

    private String code;
    private String title;
    private String label;
    private int[] ids;
    private String tag;
    private int status = -1;
    private int type;
    private long startTime = -1;
    private long endTime = -1;
    private boolean enabled;
    private int sortOrder = -1;

    public boolean isEnabled() {
        return enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The array is stored as given, so later changes made by the caller show through.
     */
    @Deprecated
    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
