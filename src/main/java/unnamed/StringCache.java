/*
 * Static cache of one string per Context, keyed by the context's hashCode in a SparseArray. The
 * cache exists only after initCache runs. Before that, or after removeCache, puts are ignored and
 * getCachedString returns an empty string. putString and putStringRes store under the context's
 * hash, and getCachedString reads the value back.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.SparseArray;

public class StringCache {
    private static SparseArray<String> cache;
    public static LogDelegate delegate;

    public static String getCachedString(Context context) {
        String result;
        if (cache == null) {
            result = "";
        } else {
            // Contexts with the same hashCode share one entry. A missing entry, an empty string
            // and a stored null all come back as "".
            result = cache.get(context.hashCode(), "");
            if (TextUtils.isEmpty(result)) {
                result = "";
            }
        }

        return result;
    }

    public static void putCachedString(int hashCode, String value) {
        if (cache == null) {
            return;
        }

        cache.put(hashCode, value);
    }

    public static void initCache() {
        if (cache == null) {
            cache = new SparseArray<>();
        }
    }

    /**
     * The context argument is not used. The whole cache is dropped, so every entry is lost and
     * initCache must run again before new puts are kept.
     */
    public static void removeCache(Context context) {
        if (cache == null) {
            return;
        }
        cache = null;
    }

    /**
     * The resource is resolved when this is called, so the cached text is whatever the context
     * returns at that moment.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void putStringRes(Context context, @StringRes int value) {
        putString(context, context.getString(value));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void putString(Context context, String value) {
        putCachedString(context.hashCode(), value);
    }

    public static void setDelegate(LogDelegate delegate) {
        StringCache.delegate = delegate;
    }
}
