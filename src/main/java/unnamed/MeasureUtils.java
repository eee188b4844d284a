package unnamed;

/**
 * Packs a measured size into the one long a Yoga measure function returns: the width's float bits
 * in the high 32 bits, the height's in the low 32 bits.
 */
public final class MeasureUtils {
    private MeasureUtils() {
    }

    public static long packSize(int width, int height) {
        return ((long) Float.floatToRawIntBits((float) width)) << 32 | (Float.floatToRawIntBits((float) height) & 0xFFFFFFFFL);
    }
}
