package unnamed;

/**
 * Reads a model's fields from its binary message one at a time: nextFieldId names the next field
 * (0 or less at the end), and the read/skip call that follows takes that field's value.
 */
public interface MessageReader {
    int nextFieldId() throws ParseException;

    int readInt() throws ParseException;

    String readString() throws ParseException;

    boolean readBoolean() throws ParseException;

    void skipField() throws ParseException;
}
