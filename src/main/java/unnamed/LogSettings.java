package unnamed;

/**
 * Settings of the app logger that writes to Logan.
 */
final class LogSettings {

    /**
     * Whether log lines are also printed to logcat. Nothing in the tree turns it on, so it starts
     * off: this build's choice.
     */
    static volatile boolean consoleEnabled = false;

    private LogSettings() {
    }
}
