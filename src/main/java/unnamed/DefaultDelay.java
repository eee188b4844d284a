package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultDelay {
    /**
     * The property is read once at class initialization, so changing it afterwards has no effect
     * on the chosen scheduler.
     */
    private static final boolean mainDelayEnabled = SystemProps.systemProp("kotlinx.coroutines.main.delay", false);
    @NotNull
    private static final DelayScheduler delay = createDelay();

    /**
     * Always returns the same scheduler instance for the life of the process.
     */
    @NotNull
    public static final DelayScheduler getDelay() {
        return delay;
    }

    // Uses the main dispatcher for delays only when opted in and when it is present and supports delays.
    private static final DelayScheduler createDelay() {
        if (!mainDelayEnabled) {
            return DelayExecutor.INSTANCE;
        }
        MainDispatcher main = DispatcherProvider.getMain();
        return (!MainDispatcherChecks.isMissing(main) && (main instanceof DelayScheduler)) ? (DelayScheduler) main : DelayExecutor.INSTANCE;
    }
}
