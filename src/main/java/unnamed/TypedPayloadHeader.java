/*
 * Holds length, type code and flags; getCount returns 10, the summed byte sizes of these fields.
 */
package unnamed;

public class TypedPayloadHeader implements Countable3 {

    public int length;
    public int typeCode;

    public short flags;

    @Override
    public int getCount() {
        return 4 + 4 + 2;
    }
}
