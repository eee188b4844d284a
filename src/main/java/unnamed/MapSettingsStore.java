/*
 * A process-wide string key-value store over one CIPStorageCenter named map_mtmap_sdk. getInstance
 * creates it lazily, using double-checked locking on a volatile field.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.cipstorage.CIPStorageCenter;

public class MapSettingsStore {
    private static volatile MapSettingsStore instance;

    private CIPStorageCenter storage;

    private MapSettingsStore(@NonNull final Context context, String name) {
        // Stores the application context. Once the instance exists, contexts passed to later
        // getInstance calls are ignored.
        storage = CIPStorageCenter.instance(context.getApplicationContext(), name, 2);
    }

    public static MapSettingsStore getInstance(@NonNull final Context context) {
        if (instance == null) {
            synchronized (MapSettingsStore.class) {
                if (instance == null) {
                    instance = new MapSettingsStore(context, "map_mtmap_sdk");
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as an empty string.
        return storage.getString(key, "");
    }

    public void putString(String key, String value) {
        storage.setString(key, value);
    }
}
