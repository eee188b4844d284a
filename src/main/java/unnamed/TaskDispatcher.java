/*
 * Dispatches Runnables to a vp1 built once, at construction, from the pool sizes, idle time and
 * name. dispatchWithFlags forwards a block with two flags to coroutineScheduler.k, and u forwards
 * it through the static vp1.m with both flags false.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class TaskDispatcher extends k04 {
    @NotNull
    private vp1 coroutineScheduler;
    /**
     * These four fields are set before the constructor calls createScheduler, which reads all of
     * them.
     */
    private final int corePoolSize;
    private final int maxPoolSize;
    private final long idleTimeNanos;
    @NotNull
    private final String schedulerName;

    public TaskDispatcher(int corePoolSize, int maxPoolSize, long idleTimeNanos, @NotNull String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleTimeNanos = idleTimeNanos;
        this.schedulerName = schedulerName;
        // Must come after the four assignments above, or vp1 would receive zeros and null.
        this.coroutineScheduler = this.createScheduler();
    }

    private final vp1 createScheduler() {
        return new vp1(this.corePoolSize, this.maxPoolSize, this.idleTimeNanos, this.schedulerName);
    }

    public final void dispatchWithFlags(@NotNull Runnable block, boolean tailDispatch, boolean isSubtask) {
        // tailDispatch and isSubtask are passed through unchanged.
        this.coroutineScheduler.k(block, tailDispatch, isSubtask);
    }

    @Override
    public void u(@NotNull CoroutineContext context, @NotNull Runnable block) {
        // The CoroutineContext is not read; only the block is forwarded.
        vp1.m(this.coroutineScheduler, block, false, false, 6, (Object) null);
    }
}
