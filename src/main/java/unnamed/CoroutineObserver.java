/*
 * Declares an observer whose four callbacks are suspend functions in their JVM form: each takes a
 * Continuation last and returns Object. ObserverFactory, reached through the Companion field,
 * builds CallbackObserver instances from optional actions. createWithDefaults first clears the
 * actions picked by a bit mask and then calls create. DefaultImpls holds static bodies for three
 * callbacks.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

/**
 * Each callback takes a continuation and returns either the suspended marker or a finished result.
 * CallbackObserver returns Unit for a finished call.
 */
public interface CoroutineObserver<T> {
    /**
     * Interface fields are implicitly static and final, so this always refers to the single
     * ObserverFactory.INSTANCE.
     */
    @NotNull
    ObserverFactory Companion = ObserverFactory.INSTANCE;
    @Nullable
    Object onCancel(@NotNull Throwable th, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object onComplete(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object onError(@Nullable Throwable th, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object onNext(T t, @NotNull Continuation<? super Unit> continuation);

    public final class ObserverFactory {
        /**
         * The constructor is private, so this is the only instance.
         */
        static final ObserverFactory INSTANCE;

        static {
            INSTANCE = new ObserverFactory();
        }

        private ObserverFactory() {
        }

        @NotNull
        public final <T> CoroutineObserver<T> create (
                @Nullable Function1< ? super Continuation<? super Unit>, ? extends Object> completeAction,
                @Nullable Function2< ? super T, ? super Continuation<? super Unit>, ? extends Object> nextAction,
                @Nullable Function2< ? super Throwable, ? super Continuation<? super Unit>, ? extends Object> errorAction,
                @Nullable Function2< ? super Throwable, ? super Continuation<? super Unit>, ? extends Object> cancelAction) {
            // Each call returns a new observer that holds the four given references.
            return (new CallbackObserver(completeAction, nextAction, errorAction, cancelAction));
        }

        // Each set bit in flags leaves the matching action null
        public static CoroutineObserver createWithDefaults(CoroutineObserver.ObserverFactory factory, Function1 completeAction, Function2 nextAction, Function2 errorAction, Function2 cancelAction, int flags, Object o) {
            // Example: flags 5 (bits 1 and 4) drops completeAction and errorAction and keeps
            // nextAction and cancelAction. Bits above 8, and o, are not read.
            return factory.create((flags & 1) != 0 ? null : completeAction, (flags & 2) != 0 ? null : nextAction, (flags & 4) != 0 ? null : errorAction, (flags & 8) != 0 ? null : cancelAction);
        }
    }

    /**
     * Defaults for three callbacks that ignore their arguments and finish at once with Unit.
     * onNext has no default, so every implementation must provide it.
     */
    public final class DefaultImpls {
        @Nullable
        public static <T> Object onComplete(@NotNull CoroutineObserver<? super T> $this, @NotNull Continuation<? super Unit> $completion) {
            return Unit.INSTANCE;
        }

        @Nullable
        public static <T> Object onError(@NotNull CoroutineObserver<? super T> $this, @Nullable Throwable e, @NotNull Continuation<? super Unit> $completion) {
            return Unit.INSTANCE;
        }

        @Nullable
        public static <T> Object onCancel(@NotNull CoroutineObserver<? super T> $this, @NotNull Throwable e, @NotNull Continuation<? super Unit> $completion) {
            return Unit.INSTANCE;
        }
    }
}
