/*
 * Lists white-balance modes, each with a fixed integer code. AUTO is the default.
 */
package unnamed;

public enum WhiteBalance {
    AUTO(0), CLOUDY(1), SUNNY(2), SHADOW(3), FLUORESCENT(4), INCANDESCENT(5);

    public static final WhiteBalance DEFAULT    = AUTO;
    /**
     * Kept apart from ordinal(), so the codes do not change if the constants are reordered.
     */
    private int                      value;

    private WhiteBalance(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
