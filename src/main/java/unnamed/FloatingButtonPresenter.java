/*
 * Forwards floating-button view commands to a renderer on the main thread and drops any queued
 * before destroy. Each command captures the generation when issued, and the posted work runs only
 * if the presenter is still alive and the generation has not changed. destroy bumps the generation
 * and removes pending work tagged with the lock token. showEntryToast records its bubble as
 * current, and the renderer's shown and text-displayed callbacks reach the listeners only while
 * that bubble is still current. As a result, hide, reset or a newer toast silences an older
 * toast's callbacks. Long-press dialog and recognition commands are only logged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.sankuai.ng.rms.assistant.kmp.data.model.EntryToast;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FloatingButtonPresenter implements FloatingButtonView {
    @NotNull
    private static final Companion Companion = new Companion(null);
    private static final String TAG = "AndroidFloatingButtonView";
    @Nullable
    private Function2<? super Integer, ? super Long, Boolean> textDisplayedListener;
    @Nullable
    private Function1<? super Long, Unit> bubbleShownListener;
    @NotNull
    private final FloatingListener renderer;
    @NotNull
    private final Handler mainHandler;
    @NotNull
    private final Object lock;
    @Nullable
    private BubbleState currentBubble;
    /**
     * Set by destroy and never cleared, so once true every later posted action is skipped.
     */
    private boolean destroyed;
    /**
     * Only destroy increments this; postToMainThread compares it against the value captured when
     * the command was issued.
     */
    private long generation;

    public FloatingButtonPresenter(@NotNull FloatingListener renderer) {
        Intrinsics.checkNotNullParameter(renderer, "renderer");
        this.renderer = renderer;
        // Bound to the main looper so renderer calls run on the UI thread whatever thread issued
        // the command.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Token attached to every posted Runnable so destroy can remove exactly this presenter's
        // pending work from the shared main-thread queue.
        this.lock = new Object();
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Replaces both listeners; destroy nulls them, and the notify methods skip a null listener.
     */
    public final void setListeners(@NotNull Function2<? super Integer, ? super Long, Boolean> onTextDisplayed, @NotNull Function1<? super Long, Unit> onBubbleShown) {
        Intrinsics.checkNotNullParameter(onTextDisplayed, "onTextDisplayed");
        Intrinsics.checkNotNullParameter(onBubbleShown, "onBubbleShown");
        this.textDisplayedListener = onTextDisplayed;
        this.bubbleShownListener = onBubbleShown;
    }

    @Override
    public void show() {
        postToMainThread(() -> {
            renderer.show();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setActive(boolean active) {
        postToMainThread(() -> {
            renderer.setActive(active);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setAttachSide(@NotNull AttachSide attachSide) {
        Intrinsics.checkNotNullParameter(attachSide, "attachSide");
        postToMainThread(() -> {
            renderer.setAttachSide(attachSide);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void hide() {
        postToMainThread(() -> {
            // Clearing first turns any later callbacks from the current toast into no-ops, since
            // they compare against currentBubble.
            clearBubble();
            renderer.hide();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void hideLongPressDialog() {
        logIgnored("hideLongPressDialog");
    }

    @Override
    public void updateLevel(boolean active, double level) {
        postToMainThread(() -> {
            renderer.updateLevel(active, level);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void startAsrRecognize() {
        logIgnored("startAsrRecognize");
    }

    @Override
    public void reset() {
        postToMainThread(() -> {
            clearBubble();
            renderer.reset();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showEntryToast(long startTime, int position, @NotNull EntryToast entryToast, int duration) {
        Intrinsics.checkNotNullParameter(entryToast, "entryToast");
        postToMainThread(() -> {
            // The callbacks below compare this object's identity with currentBubble, so each toast
            // needs its own fresh instance.
            BubbleState bubbleState = new BubbleState(startTime, position, entryToast.getId(), false, 8, null);
            currentBubble = bubbleState;
            // The first callback reports the bubble as shown and the second reports its text as
            // displayed; both do nothing once this bubble is replaced or cleared.
            renderer.showEntryToast(entryToast, duration, () -> {
                notifyBubbleShown(bubbleState);
                return Unit.INSTANCE;
            }, () -> {
                notifyTextDisplayed(bubbleState);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showLongPressDialog(@NotNull String titleText, @NotNull String subtitleText) {
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        Intrinsics.checkNotNullParameter(subtitleText, "subtitleText");
        logIgnored("showLongPressDialog");
    }

    @Override
    public void stopAsrRecognize() {
        logIgnored("stopAsrRecognize");
    }

    public final void destroy() {
        this.destroyed = true;
        this.generation++;
        this.textDisplayedListener = null;
        this.bubbleShownListener = null;
        // Removes only runnables posted with the lock token; anything that still runs is stopped
        // by the destroyed flag checked in postToMainThread.
        this.mainHandler.removeCallbacksAndMessages(this.lock);
        // On the main thread the bubble is cleared directly; otherwise the clear is posted for
        // uptime 0, which sorts it ahead of messages queued at the current uptime.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            clearBubble();
        } else {
            this.mainHandler.postAtTime(new Runnable() {
                @Override
                public final void run() {
                    FloatingButtonPresenter.this.clearBubble();
                }
            }, this.lock, 0);
        }
    }

    private final void clearBubble() {
        this.currentBubble = null;
    }

    // Runs the action on the main thread unless the presenter was destroyed in the meantime
    private final void postToMainThread(ResultSupplier<Unit> action) {
        // Example: generation 0 is captured here, then destroy makes it 1, so the queued action
        // sees 0 != 1 and does nothing.
        final long currentGeneration = this.generation;
        final ResultSupplier<Unit> runIfCurrent = () -> {
            if (!this.destroyed && currentGeneration == this.generation) {
                action.invoke();
            }
            return Unit.INSTANCE;
        };
        // Calls from the main thread run inline, in order with other inline calls; other threads
        // post at the current uptime, behind earlier posts.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            runIfCurrent.invoke();
        } else {
            this.mainHandler.postAtTime(new Runnable() {
                @Override
                public final void run() {
                    runIfCurrent.invoke();
                }
            }, this.lock, SystemClock.uptimeMillis());
        }
    }

    private final void notifyBubbleShown(BubbleState bubbleState) {
        // The shown flag makes this fire at most once per bubble, even if the renderer calls back
        // more than once.
        if (this.currentBubble == bubbleState && !bubbleState.getShown()) {
            bubbleState.setShown(true);
            Function1<? super Long, Unit> listener = this.bubbleShownListener;
            if (listener != null) {
                Long toastId = bubbleState.getToastId();
                // A missing toast id is reported to the listener as -1.
                listener.invoke(Long.valueOf(toastId != null ? toastId.longValue() : -1));
            }
        }
    }

    private final void notifyTextDisplayed(BubbleState bubbleState) {
        // Unlike notifyBubbleShown there is no once-only guard, so each call while the bubble is
        // current reaches the listener, and its Boolean result is ignored.
        if (this.currentBubble == bubbleState) {
            Function2<? super Integer, ? super Long, Boolean> listener = this.textDisplayedListener;
            if (listener != null) {
                listener.invoke(bubbleState.getPosition(), bubbleState.getStartTime());
            }
        }
    }

    private final void logIgnored(String command) {
        ELog.t(TAG, "Ignore KMP ASR command on Android SDK-driven session: " + command);
    }
}
