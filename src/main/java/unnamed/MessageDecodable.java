package unnamed;

/**
 * A model that fills its fields from a {@link MessageReader}.
 */
public interface MessageDecodable {
    void accept(MessageReader reader) throws ParseException;
}
