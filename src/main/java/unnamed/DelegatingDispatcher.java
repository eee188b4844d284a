/*
 * Wraps another dispatcher under a fixed name. dispatch and isDispatchNeeded forward to it.
 * Delayed resumes go to the wrapped dispatcher if it implements DelayScheduler, and otherwise to
 * DefaultDelay.getDefault(). toString returns the name.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

/**
 * 协程分发器 -- 将调度委托给另一个分发器
 * 若被委托的分发器支持延期调度则使用它, 否则使用默认的延期调度
 * */
public final class DelegatingDispatcher extends BaseDispatcher implements DelayScheduler {
    @NotNull
    private final BaseDispatcher dispatcher;
    @NotNull
    private final String name;

    /**
     * Resolved once in the constructor, so DefaultDelay.getDefault() is called only at
     * construction, never per schedule.
     */
    private final DelayScheduler delay;

    public DelegatingDispatcher(@NotNull BaseDispatcher dispatcher, @NotNull String name) {
        DelayScheduler delay = dispatcher instanceof DelayScheduler ? (DelayScheduler)dispatcher : null;
        DelayScheduler resolvedDelay = delay;
        if (delay == null) {
            resolvedDelay = DefaultDelay.getDefault();
        }

        this.delay = resolvedDelay;
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override
    public void scheduleResume(long timeMillis, @NotNull CancellableContinuation<? super Unit> continuation) {
        this.delay.scheduleResume(timeMillis, continuation);
    }

    @Override
    @NotNull
    public String toString() {
        // The name given at construction is returned as is, with nothing from the wrapped
        // dispatcher added.
        return this.name;
    }

    /**
     * 派遣该任务 -- 交给被委托的分发器
     * */
    @Override
    public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        this.dispatcher.dispatch(context, block);
    }

    @Override
    public boolean isDispatchNeeded(@NotNull CoroutineContext context) {
        return this.dispatcher.isDispatchNeeded(context);
    }
}
