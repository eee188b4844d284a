/*
 * Pairs an int tag with any object in two public mutable fields.
 */
package unnamed;

public class TaggedValue {
    public int tag;
    public Object value;

    public TaggedValue() {
    }

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}
