package unnamed;

/**
 * A bean read from or written to JSON that is told the JSON text it came from or went to.
 */
public interface Component {
    void onJson(String json);
}
