/*
 * Serves as a single shared executor and dispatcher. Every block it runs is passed to one limited
 * dispatcher built over thf.c at class load. That dispatcher's parallelism comes from the
 * "kotlinx.coroutines.io.parallelism" system property, and when the property is absent the default
 * is computed by sjc.d from 64 and the processor count.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IoDispatcher extends k04 implements Executor {
    @NotNull
    public static final IoDispatcher instance;
    @NotNull
    private static final BaseDispatcher dispatcher;

    static {
        IoDispatcher ioDispatcher;
        ioDispatcher = new IoDispatcher();
        instance = ioDispatcher;

        // The limit is read once, when the class is initialised, so changing the property later
        // has no effect.
        dispatcher = BaseDispatcher.createLimited(thf.c, SystemProperties.getInt("kotlinx.coroutines.io.parallelism", sjc.d(64, SystemProperties.availableProcessors()), 0, 0, 12, null), null, 2, null);
    }

    private IoDispatcher() {
    }

    @Override
    @NotNull
    public BaseDispatcher limitedParallelism(int i, @Nullable String str) {
        // The view is built from thf.c, not from the shared limited dispatcher.
        return thf.c.limitedParallelism(i, str);
    }

    @Override
    public void close() {
        // Closing always throws, so this shared instance can't be shut down.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public void execute(@NotNull Runnable command) {
        // Runnables given to the Executor interface are dispatched with an empty context.
        dispatch(EmptyContext.INSTANCE, command);
    }

    @Override
    @NotNull
    public String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        dispatcher.dispatch(context, block);
    }
}
