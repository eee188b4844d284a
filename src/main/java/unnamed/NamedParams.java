/*
 * Pairs a name with a map of string parameters; only the name can be read, and the map is stored
 * as given.
 */
package unnamed;

import java.util.Map;

public class NamedParams {

    private final String name;
    private final Map<String, String> params;

    public NamedParams(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

}
