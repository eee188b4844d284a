package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TtsManager {
    @NotNull
    public static final TtsManager INSTANCE = new TtsManager();
    /**
     * Static and shared by all callers; stays 0 until start is first called.
     */
    private static long startTime;

    private TtsManager() {
    }

    public final void start () {
        startTime = System.currentTimeMillis();
        PushManager.getInstance().bindAndEnable();
    }

    /**
     * stop does not reset startTime, so getStartTime still returns the last start.
     */
    public final void stop () {
        PushManager.getInstance().unbindToken();
        PushManager.getInstance().setPushEnabled(false);
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void close() {
        SharedPrefs.getDefaultInstance().putString3("ttsClose", "");
    }
}
