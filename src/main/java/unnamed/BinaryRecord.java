/*
 * Holds a record's type, level, priority, enabled flag, serial id, id array, timestamps, count,
 * title and label as protected fields for subclasses; getters expose all but level and label.
 */
package unnamed;

public class BinaryRecord extends BaseParcelable{
    protected byte type;
    protected short level;
    protected short priority;
    protected boolean enabled;
    protected long serialId;
    protected long[] ids;
    protected long createdAt;
    protected long updatedAt;
    protected int count;
    protected String title;
    protected String label;
    public String getTitle() {
        return title;
    }

    public short getPriority() {
        return priority;
    }

    public byte getType() {
        return type;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns the stored array itself, so changes made through it alter this record.
     */
    public long[] getIds() {
        return ids;
    }

    public int getCount() {
        return count;
    }

    public long getSerialId() {
        return serialId;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
