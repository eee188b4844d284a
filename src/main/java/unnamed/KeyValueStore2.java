/*
 * Stores string pairs one key at a time and returns a non-null string map for a category name.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Map;

public interface KeyValueStore2 {

    void put(String key, String value);

    @NonNull
    Map<String, String> getCategoryMap(String category);
}
