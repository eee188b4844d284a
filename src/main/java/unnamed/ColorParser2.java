package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colour strings ("#RRGGBB", "#AARRGGBB", or a colour name) to colour ints, with a fallback.
 */
public class ColorParser2 {

    /**
     * Returns defaultColor for an empty or unparsable string.
     */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public static int parse(String color, int defaultColor) {
        return parseColor(color, defaultColor);
    }
}
