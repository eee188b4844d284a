/*
 * Caches typefaces by name under a msi_ prefix. A missing typeface is built from app assets under
 * fonts/, trying .ttf and then .otf, and falls back to a system family with that name and style.
 */
package unnamed;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MsiFontProvider implements TypefaceProvider {
    private static final String[] extensions = {".ttf", ".otf"};
    private final Map<String, Typeface> typefaceCache = new ConcurrentHashMap();

    @NonNull
    private static Typeface createTypeface(@NonNull String str, int i) {
        // A null name skips the asset lookup; Typeface.create with a null family gives the default
        // family in style i.
        if (str == null) {
            return Typeface.create(str, i);
        }
        // Example: the name Title tries fonts/Title.ttf and then fonts/Title.otf. createFromAsset
        // throws RuntimeException for an asset it cannot load, which is logged before the next
        // extension is tried. Asset fonts are loaded without applying style i.
        for (String str2 : extensions) {
            String str3 = "fonts/" + str + str2;
            try {
                return Typeface.createFromAsset(AppContextHolder2.getContext().getAssets(), str3);
            } catch (RuntimeException e) {
                LogUtil.i("MSIFontProvider createTypeface RuntimeException" + e.getMessage());
            }
        }
        return Typeface.create(str, i);
    }

    @NonNull
    public Typeface getTypeface(@NonNull String str, int i) {
        // The cache key ignores style: after getTypeface("Title", 1), a call to
        // getTypeface("Title", 0) returns the same cached typeface.
        Typeface typeface = this.typefaceCache.get(cacheKey(str));
        if (typeface == null) {
            typeface = createTypeface(str, i);
            this.typefaceCache.put(cacheKey(str), typeface);
        }
        return typeface;
    }

    private String cacheKey(@NonNull String str) {
        return "msi_" + str;
    }

    @Override // unnamed.TypefaceProvider
    @NonNull
    public Typeface getTypeface(@NonNull String str) {
        return getTypeface(str, 0);
    }

    @Override // unnamed.TypefaceProvider
    @Nullable
    public Typeface findTypeface(@NonNull String str) {
        return this.typefaceCache.get(cacheKey(str));
    }

    @Override // unnamed.TypefaceProvider
    public void putTypeface(@NonNull String str, @NonNull Typeface typeface) {
        // Null arguments are ignored without any error.
        if (typeface == null || str == null) {
            return;
        }
        this.typefaceCache.put(cacheKey(str), typeface);
    }
}
