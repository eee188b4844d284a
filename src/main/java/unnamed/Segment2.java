package unnamed;

/**
 * One segment of a segmented string: its id, the length of its data and the data itself.
 */
public class Segment2 {
    private String id;
    private int length;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
