package unnamed;

import android.content.Context;

import com.sankuai.meituan.mapsdk.mapcore.preference.PreferenceStore;

/**
 * The map key that identifies the app to the map server.
 */
public class MapKeyProvider {

    /**
     * The stored map key, or "" when none has been set.
     */
    public static String getMapKey(Context context) {
        return PreferenceStore.getInstance().getMapKey();
    }
}
