package unnamed;

import java.util.Locale;

/**
 * Gives the locale the host shows its texts in.
 */
public interface LocaleProvider {
    Locale getLocale();
}
