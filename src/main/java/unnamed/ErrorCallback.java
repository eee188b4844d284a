package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Failure side of the BossBoostManager callbacks: stage names the request that failed.
 */
public interface ErrorCallback {
    /**
     * Called when the request named by stage fails with err.
     */
    void onError(@NotNull String stage, @NotNull KmpApiException err);
}
