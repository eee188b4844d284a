package com.meituan.msi.util;

import android.graphics.Color;

/**
 * Colour strings of msi requests ("#RRGGBB", "#AARRGGBB", or a colour name) to colour ints.
 */
public class ColorParser {

    /**
     * Throws IllegalArgumentException for a string it cannot parse; callers catch it and keep
     * their colour.
     */
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
