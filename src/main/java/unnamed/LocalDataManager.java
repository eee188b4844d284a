/*
 * Persists the city and the last location in a private SharedPreferences file named
 * LocalDataManager, through a single lazily created instance. Every write goes through putValue,
 * which picks the typed editor call from the value's runtime class and applies it asynchronously.
 * Readers fall back to 0, "unknown" or null when nothing is stored. saveLocation also copies the
 * coordinates into AppConfig3.y and AppConfig3.x.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.util.Pair;

import com.meituan.mars.android.libmain.MtLocation;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.Set;

public class LocalDataManager {
    private SharedPreferences preferences;
    private static LocalDataManager instance;

    /**
     * PageNameHolder's context must be available before the first getInstance call, since the
     * preferences are opened here.
     */
    private LocalDataManager() {
        preferences = PageNameHolder.getContext().getSharedPreferences("LocalDataManager", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized LocalDataManager getInstance() {
        if (instance == null) {
            instance = new LocalDataManager();
        }
        return instance;
    }

    private final  String tag = "LocalDataManager";

    private String cityIdKey = "city_id";

    private String cityNameKey = "city_name";

    private String latKey = "lat";

    private String lngKey = "lng";


    /**
     * T may be String, Integer, Float, Boolean, Long or Set&lt;String&gt;; a null value removes the key.
     *
     * @param key   the local data key
     * @param value the local data value
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public <T> void putValue(String key, T value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key).apply();
            return;
        }
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            Set set = (Set) value;
            // Only the first element is checked: an empty set, or one whose first item is not a
            // String, removes the key instead of storing it.
            if (set.isEmpty() || !(set.iterator().next() instanceof String)) {
                editor.remove(key);
            } else {
                editor.putStringSet(key, set);
            }
        } else {
            // An unsupported type such as Double deletes any existing value for the key, so a
            // later read returns the default.
            if (preferences.contains(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void saveCityId(int cityId) {
        Log.i(tag, "saveCityId : " + cityId);
        this.putValue(cityIdKey, cityId);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void saveCityName(String cityName) {
        Log.i(tag, "saveCityName : " + cityName);
        this.putValue(cityNameKey, cityName);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void saveLocation(MtLocation location) {
        ELog.warn(tag, "saveLocation : " + location);
        // Coordinates are stored as strings because putValue has no Double branch, where a Double
        // would be removed instead of stored; a null location removes both keys.
        this.putValue(latKey, location == null ? null : String.valueOf(location.getLatitude()));
        this.putValue(lngKey, location == null ? null : String.valueOf(location.getLongitude()));
        // A null location sets both fields to 0.
        AppConfig3.y = location == null ? 0 : location.getLatitude();
        AppConfig3.x = location == null ? 0 : location.getLongitude();
    }

    public int getCityId() {
        // Returns 0 when no city id has been saved.
        return preferences.getInt(cityIdKey, 0);
    }

    public String getCityName() {
        return preferences.getString(cityNameKey, "unknown");
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public Pair<String, String> getLocation() {
        // Either element is null when that coordinate was never saved or was cleared by
        // saveLocation(null).
        return new Pair<String, String>(preferences.getString(latKey, null), preferences.getString(lngKey, null));
    }
}
