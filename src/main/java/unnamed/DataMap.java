/*
 * Holds an optional string-keyed map, storing the given map itself. In the second constructor, bit
 * 0 of i set means data becomes null.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class DataMap {

    @Nullable
    private final Map<String, Object> data;

    public DataMap(@Nullable Map<String, ? extends Object> data) {
        this.data = (Map<String, Object>) data;
    }

    public DataMap(Map map, int i, DefaultConstructorMarker mDCM) {
        this((i & 1) != 0 ? null : map);
    }
}
