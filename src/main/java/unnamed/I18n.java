package unnamed;

import com.meituan.epassport.base.i18n.I18nManagerHolder;
import com.meituan.epassport.base.i18n.I18nProvider;

import java.util.Map;

/**
 * Translates the account pages' texts by key through the i18n provider the host set in
 * I18nManagerHolder. Without a provider, or without a translation, the text given as default is
 * used. The pages call the same lookup under several names (getString, get, getText, localize);
 * each does what translate does.
 */
public final class I18n {

    private I18n() {
    }

    /** Returns the text for key, or defaultValue when there is none. */
    public static String translate(String key, String defaultValue) {
        I18nProvider provider = provider();
        if (provider == null) {
            return defaultValue;
        }
        String text = provider.translate(key, defaultValue);
        return text == null || text.isEmpty() ? defaultValue : text;
    }

    /** Returns the text for key filled with arguments, or defaultValue when there is none. */
    public static String translateWithParams(String key, Map<String, Object> arguments, String defaultValue) {
        I18nProvider provider = provider();
        if (provider == null) {
            return defaultValue;
        }
        String text = provider.translateWithArgs(key, arguments, defaultValue);
        return text == null || text.isEmpty() ? defaultValue : text;
    }

    public static String getString(String key, String defaultValue) {
        return translate(key, defaultValue);
    }

    public static String get(String key, String defaultValue) {
        return translate(key, defaultValue);
    }

    public static String getText(String key, String defaultValue) {
        return translate(key, defaultValue);
    }

    public static String localize(String key, String defaultValue) {
        return translate(key, defaultValue);
    }

    public static String formatText(String key, Map<String, Object> arguments, String defaultValue) {
        return translateWithParams(key, arguments, defaultValue);
    }

    /** The provider the host set, or null while none is set. */
    private static I18nProvider provider() {
        try {
            return I18nManagerHolder.getManager();
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
