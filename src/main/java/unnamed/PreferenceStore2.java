/*
 * Key-value preference storage: typed setters for int, boolean and string, getters for int and
 * string with a default, and removal by key.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface PreferenceStore2 {

    void putInt3(@NonNull String key, int value);

    void putBoolean3(@NonNull String key, boolean value);

    void putString6(@NonNull String key, String value);

    int getInt(@NonNull String key, int defVal);

    String getString(@NonNull String key, String defVal);

    void remove(@NonNull String key);
}
