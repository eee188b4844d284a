/*
 * A BaseJsonSource carrying only its name: encode returns null and toJson returns a new empty
 * JSONObject on each call.
 */
package unnamed;

import org.json.JSONObject;

public class StringKeyedJsonSource extends BaseJsonSource {

	private final String name;

	public StringKeyedJsonSource(String sourceName) {
		name = sourceName;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	protected String encode(String extension) {
		return null;
	}

	@Override
	public JSONObject toJson() {
		return new JSONObject();
	}
}
