/*
 * Mutable record of typed values (a short code and level, long time, duration, size and count, and
 * a byte flag) kept in protected fields on top of ByteTable. The getters and setters move values
 * in and out with no checks, so subclasses and callers share the same state.
 */
package unnamed;

public class AbstractRecord extends ByteTable {
    protected short code;
    protected long time;
    protected short level;
    protected long duration;
    protected long size;
    protected long count;
    protected byte flag;


    public short getCode() {
        return code;
    }

    public long getTime() {
        return time;
    }

    public short getLevel() {
        return level;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public byte getFlag() {
        return flag;
    }

    public void setCode(short code) {
        this.code = code;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }
}
