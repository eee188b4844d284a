/*
 * Builds Typeface objects from font resources through one implementation chosen once by SDK level,
 * and caches them by package, resource id and style. Font-family entries of type
 * FontResourcesParserCompat.d go to FontRequestWorker with the callback; any other entry is cast
 * to FontResourcesParserCompat.b, built by the implementation and reported to the optional
 * callback. Resource files go straight to the implementation. Successful family and resource-file
 * loads are stored, so getCachedTypeface can return them, but createFromFonts never touches the
 * cache.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.content.res.FontResourcesParserCompat;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TypefaceLoader {
    private static FontImpl sFontImpl;
    static {
        // SDK 28 and above uses TypefaceCompatApi28, 26 and 27 use TypefaceCompatBaseImpl, and 24
        // and 25 use FontImplApi24 only when isSupported() is true. Everything else falls back to
        // FileDescriptorFontProvider, for example SDK 25 when isSupported() is false.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            sFontImpl = new TypefaceCompatApi28();
        } else if (android.os.Build.VERSION.SDK_INT >= 26) {
            sFontImpl = new TypefaceCompatBaseImpl();
        } else if (android.os.Build.VERSION.SDK_INT >= 24 && FontImplApi24.isSupported()) {
            sFontImpl = new FontImplApi24();
        } else {
            sFontImpl = new FileDescriptorFontProvider();
        }
    }

    /**
     * A single static cache shared by every caller, built with 16 as its LruCache3 argument.
     */
    private static final LruCache3<String, Typeface> sTypefaceCache = new LruCache3<>(16);

    @Nullable
    public static Typeface createFromFontFamily(@NonNull Context context, @NonNull FontResourcesParserCompat.a entry, @NonNull Resources resource, int id, int style, @Nullable android.support.v4.content.res.a.a_2 fontCallback, @Nullable Handler handler, boolean isRequestFont) {
        Typeface typeface;
        if (entry instanceof FontResourcesParserCompat.d) {
            FontResourcesParserCompat.d requestFont = (FontResourcesParserCompat.d) entry;
            // In request mode, blocking depends on requestFont.a() being 0; otherwise the call
            // blocks only when there is no callback to report to.
            boolean isBlocking = isRequestFont ? requestFont.a() == 0 : fontCallback == null;
            // Outside request mode the timeout is -1; inside it, the value comes from
            // requestFont.c().
            int timeout = isRequestFont ? requestFont.c() : -1;
            typeface = FontRequestWorker.requestFont(context, requestFont.b(), fontCallback, handler, isBlocking, timeout, style);
        } else {
            // Any entry that is not a d is cast to b, so another entry type throws
            // ClassCastException here.
            typeface = sFontImpl.createFromFamily(context, (FontResourcesParserCompat.b) entry, resource, style);
            // Only this branch reports to the callback here: b receives a built typeface, and a
            // receives -3 when the build gave null.
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.b(typeface, handler);
                } else {
                    fontCallback.a(-3, handler);
                }
            }
        }
        // A null result is never cached, so a later getCachedTypeface for the same key still
        // returns null.
        if (typeface != null) {
            sTypefaceCache.put(createCacheKey(resource, id, style), typeface);
        }
        return typeface;
    }

    @Nullable
    public static Typeface createFromResourceFile(@NonNull Context context, @NonNull Resources resource, int id, String result, int style) {
        Typeface typeface = sFontImpl.createFromResourceFile(context, resource, id, result, style);
        if (typeface != null) {
            String cacheKey = createCacheKey(resource, id, style);
            sTypefaceCache.put(cacheKey, typeface);
        }
        return typeface;
    }

    @Nullable
    public static Typeface createFromFonts(@NonNull Context context, @Nullable CancellationSignal cancellationSignal,
                                           @NonNull FontRequestWorker.FontInfo[] fonts, int style) {
        return sFontImpl.createFromFontInfo(context, cancellationSignal, fonts, style);
    }

    private static String createCacheKey(Resources resources, int id, int style) {
        // For example, package "app", id 42 and style 1 give "app-42-1"; the style is part of the
        // key, so styles of one resource are cached apart.
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    @Nullable
    public static Typeface getCachedTypeface(@NonNull Resources resources, int id, int style) {
        final String key = createCacheKey(resources, id, style);
        return sTypefaceCache.get(key);
    }
}
