/*
 * Returns Android's layout direction for a locale via TextUtils; 1 means right-to-left, which is
 * what TextDirectionHeuristics2 checks.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Locale;

public final class LayoutDirectionUtils {
    private static final Locale EMPTY_LOCALE = new Locale("", "");

    public static int getLayoutDirection(@Nullable Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
