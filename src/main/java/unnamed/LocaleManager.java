/*
 * Lazily reads the saved locale preference under LOCALE_SETTING, parses its language_country form
 * into a Locale and caches it in a process-wide singleton. getLocale parses only on its first
 * call, so the same instance does not see later changes to the stored preference.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 语言设置管理类
 *
 */
public class LocaleManager {

    /**
     *  <h1> LocaleManager </h1> instance.
     */
    private static LocaleManager instance;
    public static final Locale ROOT_LOCALE = new Locale("", "");
    private Locale locale;

    /**
     * 获取 LocaleManager 实例
     */
    public static LocaleManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LocaleManager.class) {
                if (instance == null) {
                    instance = new LocaleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Examples: an empty string gives SIMPLIFIED_CHINESE, and "_" equals the ROOT_LOCALE string,
     * so it gives ROOT_LOCALE. "zh_CN" gives zh/CN, while "en_" splits into one part but ends with
     * an underscore, so it gives language-only en. "en" without an underscore falls back to
     * SIMPLIFIED_CHINESE, and any parts beyond the second are ignored.
     */
    private Locale parseLocale(String localeString) {
        if (TextUtils.isEmpty(localeString)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if (localeString.equals(localeToString(ROOT_LOCALE))) {
            return ROOT_LOCALE;
        }

        String[] localeInfo = localeString.split("_");
        // split drops trailing empty strings, so input made only of underscores, such as "__",
        // yields no parts.
        if (localeInfo.length < 1) {
            return Locale.SIMPLIFIED_CHINESE;
        }

        if (localeInfo.length < 2) {
            if (localeString.endsWith("_")) {
                return new Locale(localeInfo[0]);
            }
            return Locale.SIMPLIFIED_CHINESE;
        }

        return new Locale(localeInfo[0], localeInfo[1]);
    }

    public Locale getLocale() {
        if (locale == null) {
            locale = parseLocale(PreferenceHolder.getPreferences().getString("LOCALE_SETTING",
                    localeToString(Locale.SIMPLIFIED_CHINESE)));
        }
        return locale;
    }

    private String localeToString(Locale locale) {
        if (locale == null) {
            return null;
        }
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
