/*
 * Parses a color string with Color.parseColor and returns the given default for null, empty or
 * unparseable input.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

public final class ColorParseUtils {
    public static int parseColorOrDefault(String colorString, int defaultColor) {
        if(TextUtils.isEmpty(colorString)) {
            return defaultColor;
        }

        try {
            return Color.parseColor(colorString);
        }
        catch(Exception e) {
        }

        return defaultColor;
    }
}
