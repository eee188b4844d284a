/*
 * Turns a drawable name into a resource id, a Drawable or a res: URI through one lazily built
 * singleton. Names are lower-cased with hyphens turned into underscores; a name that parses as an
 * integer is used as the id, and any other name is looked up and cached in a map shared by all
 * callers.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class DrawableResolver {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile DrawableResolver instance;
    /**
     * Guarded by this object's lock; it also stores 0 for names with no match, so a failed lookup
     * is not repeated.
     */
    private Map<String, Integer> nameToIdCache = new HashMap<String, Integer>();

    private DrawableResolver() {
    }

    public static DrawableResolver getInstance() {
        if (instance == null) {
            synchronized (DrawableResolver.class) {
                if (instance == null) {
                    instance = new DrawableResolver();
                }
            }
        }
        return instance;
    }

    public synchronized void clearCache() {
        this.nameToIdCache.clear();
    }

    @Nullable
    public Drawable getDrawable3(Context ctx, @Nullable String name) {
        int resId = this.resolveResourceId(ctx, name);
        Drawable drawable = null;
        // An id of 0 means no resource, so nothing is loaded and null is returned.
        if (resId > 0) {
            drawable = ctx.getResources().getDrawable(resId);
        }
        return drawable;
    }

    public int resolveResourceId(Context ctx, @Nullable String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        String lowerName = name.toLowerCase().replace("-", "_");
        try {
            // For example, "123" returns 123 with no lookup, while "Ic-Back" becomes "ic_back" and
            // falls through to the cache.
            return Integer.parseInt(lowerName);
        } catch (NumberFormatException e) {
            synchronized (this) {
                if (this.nameToIdCache.containsKey(lowerName)) {
                    return this.nameToIdCache.get(lowerName);
                }
                int resId = ctx.getResources().getIdentifier(lowerName, "drawable", ctx.getPackageName());
                this.nameToIdCache.put(lowerName, resId);
                return resId;
            }
        }
    }

    public Uri getResourceUri(Context ctx, @Nullable String name) {
        int resId = this.resolveResourceId(ctx, name);
        Uri uri = Uri.EMPTY;
        if (resId > 0) {
            uri = new Uri.Builder().scheme("res").path(String.valueOf(resId)).build();
        }
        return uri;
    }
}
