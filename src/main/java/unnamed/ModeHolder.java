package unnamed;

/**
 * Holds the main screen's display mode and the tab to reopen, for the life of the process.
 */
public final class ModeHolder {

    /** Lite mode of the HQ home; nothing in the app turns it on yet. */
    private static boolean liteMode;

    /** Tab id to reopen, or -1 when none is saved. */
    private static int savedTab = -1;

    private ModeHolder() {
    }

    /**
     * Whether the HQ home opens in lite mode.
     */
    public static boolean isLiteMode() {
        return liteMode;
    }

    /**
     * Returns the saved tab id, or the HOME tab's id when none is saved.
     */
    public static int getSavedTab() {
        return savedTab == -1 ? TabRegistry.TabType.HOME.getId() : savedTab;
    }

    /**
     * Saves the tab id to reopen.
     */
    public static void saveTab(int tab) {
        savedTab = tab;
    }

    /**
     * Forgets the saved tab.
     */
    public static void clearSavedTab() {
        savedTab = -1;
    }

    /**
     * Clears the mode and the saved tab (on a role switch).
     */
    public static void reset() {
        liteMode = false;
        savedTab = -1;
    }
}
