/*
 * Static shortcuts that forward each read, write and removal to the store returned by
 * PreferenceStore.get(), which is fetched again on every call. The getters pass def through to the
 * store as its fallback value.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.PreferenceStore;
import io.reactivex.annotations.NonNull;

public class PreferenceUtils {
    public static int getInt2(@NonNull String key, int def) {
        return PreferenceStore.get().getInt(key, def);
    }

    public static String getString4(@NonNull String key, String def) {
        return PreferenceStore.get().getString(key, def);
    }

    public static void putInt(@NonNull String key, int value) {
        PreferenceStore.get().putInt(key, value);
    }

    public static void putString(@NonNull String key, String value) {
        PreferenceStore.get().putString(key, value);
    }
    public static void putBoolean(String key, boolean value) {
        PreferenceStore.get().putBoolean(key, value);
    }

    public static void remove5(String key) {
        PreferenceStore.get().remove(key);
    }
}
