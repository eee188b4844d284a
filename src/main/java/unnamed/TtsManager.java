/*
 * Singleton that records when start was called and forwards start and stop to the PushContext
 * instance; stop also disables it. close writes an empty string under the "ttsClose" preference
 * key.
 */
package unnamed;

import com.sankuai.ng.common.push.PushContext;
import org.jetbrains.annotations.NotNull;

public final class TtsManager {
    @NotNull
    public static final TtsManager INSTANCE = new TtsManager();
    /**
     * Zero until start runs; stop leaves it unchanged.
     */
    private static long startTime;

    private TtsManager() {
    }

    public final void start () {
        startTime = System.currentTimeMillis();
        PushContext.getInstance().start();
    }

    public final void stop () {
        PushContext.getInstance().stop();
        PushContext.getInstance().setEnabled(false);
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void close() {
        SharedPrefs.getDefaultInstance().putString3("ttsClose", "");
    }
}
