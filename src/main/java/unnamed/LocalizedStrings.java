package unnamed;

import java.util.Map;

/**
 * The passport's texts by key ("ep_sdk_..."), for languages other than the built-in one. This app
 * ships no translations, so every text is the given default, in the app's language; parameters
 * are already part of the default text.
 */
public final class LocalizedStrings {

    private LocalizedStrings() {
    }

    /**
     * The text of the key in the current language, or {@code defaultText}.
     */
    public static String get(String key, String defaultText) {
        return defaultText;
    }

    /** Same as {@link #get(String, String)}. */
    public static String getString(String key, String defaultText) {
        return get(key, defaultText);
    }

    /** Same as {@link #get(String, String)}. */
    public static String getText(String key, String defaultText) {
        return get(key, defaultText);
    }

    /**
     * The text of the key with the named parameters filled in, or {@code defaultText}.
     */
    public static String getWithParams(String key, Map<String, ?> params, String defaultText) {
        return get(key, defaultText);
    }

    /** Same as {@link #getWithParams(String, Map, String)}. */
    public static String formatString(String key, Map<String, ?> params, String defaultText) {
        return getWithParams(key, params, defaultText);
    }

    /** Same as {@link #getWithParams(String, Map, String)}. */
    public static String getFormattedString(String key, Map<String, ?> params, String defaultText) {
        return getWithParams(key, params, defaultText);
    }
}
