/*
 * Modes whose shouldApply decides from three flags whether the mode takes effect.
 */
package unnamed;

public enum PadMode {
    NORMAL,
    ALWAYS,
    NEVER,
    NOT_NEGATIVE,
    EXCEEDS_PAD;

    boolean shouldApply(boolean primary, boolean negative, boolean secondary) {
        switch (this) {
            case NORMAL:
                return !primary || !negative;
            case ALWAYS:
            case EXCEEDS_PAD:
                return true;
            case NEVER:
            case NOT_NEGATIVE:
            default:
                // NEVER and NOT_NEGATIVE apply only when negative and secondary are both false.
                return (negative || secondary) ? false : true;
        }
    }
}
