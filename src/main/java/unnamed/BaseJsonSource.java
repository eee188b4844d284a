package unnamed;

import org.json.JSONObject;

/**
 * A named source of JSON data.
 */
public abstract class BaseJsonSource {
    /** The source's name. */
    public abstract String getName();

    /** Encodes the given extension; null when there is nothing to encode. */
    protected abstract String encode(String extension);

    /** The source's data as JSON. */
    public abstract JSONObject toJson();
}
