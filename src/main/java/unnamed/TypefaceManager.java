package unnamed;

import android.graphics.Typeface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide register of the typefaces that pages loaded, by font family name.
 */
public class TypefaceManager {

    private static final TypefaceManager INSTANCE = new TypefaceManager();

    private final Map<String, Typeface> typefaces = new ConcurrentHashMap<>();

    private TypefaceManager() {
    }

    public static TypefaceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the typeface under the family name, replacing one registered before.
     */
    public void addTypeface(String family, Typeface typeface) {
        if (family != null && typeface != null) {
            typefaces.put(family, typeface);
        }
    }
}
