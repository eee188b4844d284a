/*
 * Callback that receives a map of named parameters to act on.
 */
package unnamed;

import java.util.HashMap;

public interface HashMapConsumer {
    void accept(HashMap<String, Object> params);
}
