package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Listener for lifecycle we concern
 */
public interface LifecycleListener {
    /**
     * Lifecycle listener on start
     */
    void onStarted(@NotNull MenuCategoryGroup categoryGroup);

    /**
     * Lifecycle listener on changed
     */
    void onChanged(@NotNull MenuCategoryGroup categoryGroup);

    /**
     * Lifecycle listener on finished
     */
    void onFinished(@NotNull MenuCategoryGroup categoryGroup);
}
