/*
 * Reads and writes identity and map settings in one SharedPreferences store. The store is fetched
 * from AppContext3 under "STORAGE_PREFERENCES" when the lazily created singleton is built, so that
 * service must exist by the first getInstance call.
 */
package unnamed;

import android.content.SharedPreferences;

public class AppSettings2 {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AppSettings2 instance = null;
    private SharedPreferences prefs = (SharedPreferences) AppContext3.getService("STORAGE_PREFERENCES");

    private AppSettings2() {
    }

    public static AppSettings2 getInstance() {
        if (instance == null) {
            synchronized (AppSettings2.class) {
                if (instance == null)
                    instance = new AppSettings2();
            }
        }
        return instance;
    }

    public int getAppId() {
        return prefs.getInt("appId", 0);
    }

    public String getDeviceKey() {
        // The fallback argument is built eagerly, so getDeviceUuid runs on every call, even when a
        // key is stored.
        return prefs.getString("identity_device_key", "uuid:" + getDeviceUuid());
    }

    public String getUserKey() {
        return prefs.getString("identity_user_key", "examplecorp:-1");
    }

    public String getMapKey() {
        return prefs.getString("map_key", "");
    }

    public String getSig() {
        return prefs.getString("sig", null);
    }

    @Deprecated
    public String getDeviceUuid() {
        return AppContext3.getUuid();
    }

    public void setMapKey(String mapKey) {
        prefs.edit().putString("map_key", mapKey).apply();
    }

    public void setMapType(int mapType) {
        prefs.edit().putInt("map_type", mapType).apply();
    }
    
    public void setPlatform(int platform) {
        prefs.edit().putInt("platform", platform).apply();
    }
}
