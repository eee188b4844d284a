/*
 * Returns the value for a key or a fallback. It uses Map.getOrDefault on API 24 and later, and a
 * get-then-null check below that.
 */
package unnamed;

import android.os.Build;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class MapUtils4 {

    public static final <K, V> V getOrDefaultCompat(@NotNull Map<K, ? extends V> receiver, @Nullable K key, V defaultValue) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        V v;
        // On API 24 and later, a key mapped to null returns null; on older versions the same case
        // returns the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            v = (V) ((Map) receiver).getOrDefault(key, defaultValue);
        } else {
            v = receiver.get(key);
            if (v == null) {
                v = defaultValue;
            }
        }
        return v;
    }

}
