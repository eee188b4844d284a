/*
 * Serves lists from a map by string key after checking the key; without a map it returns a new
 * empty list, and a key absent from the map gives null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapListProvider<T> implements ExecutionContextHolder.RunContext {
    private Map<String, List<T>> map;

    public MapListProvider(Map<String, List<T>> params) {
        this.map = params;
    }

    @Override
    public List<T> run(String key) throws Exception {
        ParamChecks.checkNotNull(key);
        if (this.map == null) {
            return new ArrayList<>();
        }
        return this.map.get(key);
    }
}
