package unnamed;

/**
 * Holds the SSO log-in mode (1 or 2) that the log-in pages read to choose their layout.
 */
public class LoginModeProvider {
    private static int mode;

    /**
     * Sets the mode for the next SSO log-in.
     */
    public static void setMode(int newMode) {
        mode = newMode;
    }

    /**
     * Returns the mode last set, 0 when none was.
     */
    public static int getMode() {
        return mode;
    }
}
