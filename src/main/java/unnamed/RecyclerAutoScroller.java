/*
 * Moves a RecyclerView forward one item per interval and wraps back to the first item after the
 * last. start cancels any earlier task and then posts a Runnable that reposts itself on a
 * main-looper Handler. Each run reads the item count and current position from the providers,
 * passes the next position to positionSetter and smooth-scrolls to it. stop clears the running
 * flag and scrollTask, the state this class shares with the task.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerAutoScroller {
    @NotNull
    private final RecyclerView recyclerView;
    private final long intervalMillis;
    @NotNull
    private final ResultSupplier<Integer> itemCountProvider;
    @NotNull
    private final ResultSupplier<Integer> positionProvider;
    @NotNull
    private final Function1<Integer, Unit> positionSetter;
    @NotNull
    private final Handler handler;
    private boolean running;
    @Nullable
    private Runnable scrollTask;

    public RecyclerAutoScroller(@NotNull RecyclerView recyclerView, long intervalMillis, @NotNull ResultSupplier<Integer> itemCountProvider, @NotNull ResultSupplier<Integer> positionProvider, @NotNull Function1<? super Integer, Unit> positionSetter) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(itemCountProvider, "getItemCount");
        Intrinsics.checkNotNullParameter(positionProvider, "getCurrentPosition");
        Intrinsics.checkNotNullParameter(positionSetter, "setCurrentPosition");

        this.recyclerView = recyclerView;
        this.intervalMillis = intervalMillis;
        this.itemCountProvider = itemCountProvider;
        this.positionProvider = positionProvider;
        this.positionSetter = (Function1<Integer, Unit>)positionSetter;
        // Bound to the main looper, so every scroll step runs on the UI thread, whichever thread
        // called start.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void start() {
        // Cancelling first means a repeated start replaces the pending task instead of adding a
        // second one.
        this.stop();
        // With zero or one item there is nothing to cycle through, so nothing is scheduled and
        // running stays false.
        if ((Integer)this.itemCountProvider.invoke() <= 1) {
            return;
        } else {
            this.running = true;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // A null parent means the view has been detached, so the loop ends instead of
                    // scrolling a removed view.
                    if (RecyclerAutoScroller.isRunning(RecyclerAutoScroller.this) && RecyclerAutoScroller.getRecyclerView(RecyclerAutoScroller.this).getParent() != null) {
                        int itemCount = (Integer)RecyclerAutoScroller.getItemCountProvider(RecyclerAutoScroller.this).invoke();
                        // The count is read again on each step because the data can shrink; at one
                        // item or fewer the loop stops.
                        if (itemCount <= 1) {
                            RecyclerAutoScroller.this.stop();
                            return;
                        }

                        int current = (Integer)RecyclerAutoScroller.getPositionProvider(RecyclerAutoScroller.this).invoke();
                        // Example: with 4 items and current position 3, next is (3 + 1) % 4 = 0,
                        // which wraps to the first item.
                        int next = (current + 1) % itemCount;
                        RecyclerAutoScroller.getPositionSetter(RecyclerAutoScroller.this).invoke(next);
                        RecyclerAutoScroller.getRecyclerView(RecyclerAutoScroller.this).smoothScrollToPosition(next);
                        // running is checked again because positionSetter may have called stop, in
                        // which case the task is not reposted.
                        if (RecyclerAutoScroller.this.running) {
                            RecyclerAutoScroller.getHandler(RecyclerAutoScroller.this).postDelayed((Runnable)this, RecyclerAutoScroller.getIntervalMillis(RecyclerAutoScroller.this));
                        }
                    } else {
                        RecyclerAutoScroller.this.stop();
                    }
                }
            };
            this.scrollTask = task;
            this.handler.postDelayed((Runnable)task, this.intervalMillis);
        }
    }

    public final void stop() {
        this.running = false;
        // Removing the callback cancels a step that has not run yet; a step that is already
        // running finishes but does not repost, because running is now false.
        Runnable task = this.scrollTask;
        if (task != null) {
            this.handler.removeCallbacks(task);
        }

        this.scrollTask = null;
    }

    /**
     * Static accessors through which the anonymous task reads the outer instance's private fields.
     */
    public static final ResultSupplier getPositionProvider(RecyclerAutoScroller scroller) {
        return scroller.positionProvider;
    }

    public static final ResultSupplier getItemCountProvider(RecyclerAutoScroller scroller) {
        return scroller.itemCountProvider;
    }

    public static final Handler getHandler(RecyclerAutoScroller scroller) {
        return scroller.handler;
    }

    public static final long getIntervalMillis(RecyclerAutoScroller scroller) {
        return scroller.intervalMillis;
    }

    public static final RecyclerView getRecyclerView(RecyclerAutoScroller scroller) {
        return scroller.recyclerView;
    }

    public static final Function1 getPositionSetter(RecyclerAutoScroller scroller) {
        return scroller.positionSetter;
    }

    public static final boolean isRunning(RecyclerAutoScroller scroller) {
        return scroller.running;
    }
}
