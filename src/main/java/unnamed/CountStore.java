/*
 * Holds a map from string keys to integer counts and is visible only within its library group.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CountStore {
    private Map<String, Integer> counts = new HashMap<>();
}
