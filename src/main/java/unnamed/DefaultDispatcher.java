package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Process-wide singleton with a private constructor. Pool sizes come from SchedulerSettings.
 */
public final class DefaultDispatcher extends TaskDispatcher {
    @NotNull
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private DefaultDispatcher() {
        super(SchedulerSettings.CORE_POOL_SIZE, SchedulerSettings.MAX_POOL_SIZE, SchedulerSettings.KEEP_ALIVE,
                SchedulerSettings.NAME);
    }

    @NotNull
    @Override
    public BaseDispatcher limitedParallelism(int parallelism, @Nullable String name) {
        // Parallelism is validated before being compared with the core pool size.
        ParallelismUtilsKt.checkParallelism(parallelism);
        // At least the core pool size: no limit is needed, only the optional name is applied
        if (parallelism >= SchedulerSettings.CORE_POOL_SIZE) {
            return ParallelismUtilsKt.wrapWithName(this, name);
        }

        // Lower parallelism: delegate to the superclass to build a limited dispatcher
        return super.limitedParallelism(parallelism, name);
    }


    /**
     * @throws UnsupportedOperationException as Default cannot be closed
     */
    @Override
    public void close() {
        // Always throws, because INSTANCE is shared by every caller.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");

    }

    @NotNull
    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
