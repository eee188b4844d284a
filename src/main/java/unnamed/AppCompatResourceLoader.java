/*
 * Loads ColorStateList and Drawable resources, with a compatibility path for devices below API 23.
 * On those devices getColorStateList first checks a per-Context cache guarded by one lock, then
 * inflates the XML itself, and only if that gives nothing falls back to ColorCompat. Each cached
 * entry stores the Configuration it was built under and is dropped once the Context's
 * configuration no longer equals it, so a rotation or locale change forces a fresh inflation.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class AppCompatResourceLoader {

    /**
     * One reusable TypedValue per thread, so isColorResource allocates nothing after its first
     * call on a thread and threads never share a buffer.
     */
    private static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();

    /**
     * Pairs a list with the Configuration in force when it was inflated, so a lookup can tell a
     * stale entry from a current one.
     */
    private static class ColorStateListEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        ColorStateListEntry(@NonNull ColorStateList csl, @NonNull Configuration config) {
            this.colorStateList = csl;
            this.configuration = config;
        }
    }

    /**
     * Weak keys let a Context be collected together with its cached lists; each value maps a
     * resource id to its entry.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListEntry>> cache = new WeakHashMap<>(0);
    private static final Object cacheLock = new Object();

    private static void addToCache(@NonNull Context context, @ColorRes int resId,
                                   @NonNull ColorStateList value) {
        // WeakHashMap and SparseArray are not thread-safe, so every read and write goes through
        // cacheLock.
        synchronized (cacheLock) {
            WeakHashMap<Context, SparseArray<ColorStateListEntry>> contextEntries = cache;
            SparseArray<ColorStateListEntry> entries = contextEntries.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                contextEntries.put(context, entries);
            }
            // A later add for the same id replaces the earlier entry.
            entries.append(resId, new ColorStateListEntry(value, context.getResources()
                    .getConfiguration()));
        }
    }

    @Nullable
    private static ColorStateList getFromCache(@NonNull Context context, @ColorRes int resId) {
        synchronized (cacheLock) {
            final SparseArray<ColorStateListEntry> entries = cache.get(context);
            // A missing or empty map means nothing is cached for this Context.
            if (entries == null || entries.size() <= 0) {
                return null;
            }
            final ColorStateListEntry entry = entries.get(resId);
            if (entry != null) {
                // Example: a list cached in portrait is returned while still in portrait, but
                // after rotation the configurations differ, so the entry is removed and null
                // returned, making the caller inflate again.
                if (entry.configuration.equals(context.getResources().getConfiguration())) {
                    return entry.colorStateList;
                } else {
                    // The configuration changed, so drop the stale entry
                    entries.remove(resId);
                }
            }
        }
        return null;
    }

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int resId) {
        // API 23 and up resolves theme-aware lists natively, so the cache is skipped entirely
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }

        final ColorStateList value = getFromCache(context, resId);
        if (value != null) {
            // If we have a cached list, return it
            return value;
        }

        // Otherwise we need to try and create one
        ColorStateList csl = inflateColorStateList(context, resId);
        // Null means the id is a plain color or its XML failed to parse; either way ColorCompat
        // resolves it and that result is not cached.
        if (csl != null) {
            // If we have one from inflation, add it to the cache and return it
            addToCache(context, resId, csl);
            return csl;
        }

        // Could not inflate it here; let the compat helper resolve it
        return ColorCompat.getColorStateList(context, resId);
    }

    @NonNull
    private static TypedValue getTypedValue() {
        ThreadLocal<TypedValue> holder = typedValueHolder;
        TypedValue tv = holder.get();
        if (tv == null) {
            tv = new TypedValue();
            holder.set(tv);
        }
        return tv;
    }

    @Nullable
    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // A plain color value has no XML to parse, so it is left to the fallback.
        if (isColorResource(context, resId)) {
            return null;
        }
        final Resources r = context.getResources();
        XmlResourceParser parser = r.getXml(resId);
        try {
            // Passing the context theme lets theme attributes inside the XML resolve.
            return ColorStateListInflater.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources",
                    "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        } finally {
            // Runs on success and failure alike, so the parser is always released.
            parser.close();
        }
    }

    private static boolean isColorResource(@NonNull Context context, @ColorRes int resId) {
        final Resources r = context.getResources();
        TypedValue value = getTypedValue();
        // Passing true resolves references, so an alias that points to a color still counts as a
        // color.
        r.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        // Delegates entirely to AppCompatDrawableManager; nothing is cached here.
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

}
