package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Result of BossBoostManager.getWaterMarkText; an empty text means no watermark.
 */
public interface WaterMarkCallback extends ErrorCallback {
    /**
     * Called with the watermark text to show.
     */
    void onWaterMarkText(@NotNull String text);
}
