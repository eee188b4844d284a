package unnamed;

import android.graphics.Color;

public final class ColorConstants {
    /**
     * Alpha 0x4c (76 of 255) is about 30% opacity over light gray.
     */
    public static final int translucentGray = Color.argb(0x4c, 0xcc, 0xcc, 0xcc);
}
