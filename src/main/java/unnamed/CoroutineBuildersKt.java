/*
 * Static entry points for coroutine builders that forward every call unchanged. async, launch and
 * withContext go to CoroutineBuildersImpl, and runBlocking goes to BlockingBuildersImpl. No state
 * is kept here, so start-mode handling, cancellation and blocking all come from those delegates.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineBuildersKt {
    @NotNull
    public static final <T> SuspendableSource<T> async(@NotNull HasContext coroutineScope, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super HasContext, ? super Continuation<? super T>, ? extends Object> block) {
        return CoroutineBuildersImpl.async(coroutineScope, context, start, block);
    }

    /**
     * The $default variants pass the int i and the Object obj through untouched; what they select
     * is decided by the delegate.
     */
    public static SuspendableSource async$default(HasContext hasContext, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 function22, int i, Object obj) {
        return CoroutineBuildersImpl.async$default(hasContext, coroutineContext, coroutineStart, function22, i, obj);
    }

    @NotNull
    public static final Job launch(@NotNull HasContext coroutineScope, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super HasContext, ? super Continuation<? super Unit>, ? extends Object> block) {
        return CoroutineBuildersImpl.launch(coroutineScope, context, start, block);
    }

    public static Job launch$default(HasContext hasContext, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 function22, int i, Object obj) {
        return CoroutineBuildersImpl.launch$default(hasContext, coroutineContext, coroutineStart, function22, i, obj);
    }

    /**
     * Declares InterruptedException, which the delegate's runBlocking can throw through to the
     * caller.
     */
    public static final <T> T runBlocking(@NotNull CoroutineContext context, @NotNull Function2<? super HasContext, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
        return BlockingBuildersImpl.runBlocking(context, block);
    }

    public static Object runBlocking$default(CoroutineContext coroutineContext, Function2 function22, int i, Object obj) throws InterruptedException {
        return BlockingBuildersImpl.runBlocking$default(coroutineContext, function22, i, obj);
    }

    /**
     * Returns Object rather than T because the call is made with an explicit Continuation; the
     * delegate's return value is passed back as is.
     */
    @Nullable
    public static final <T> Object withContext(@NotNull CoroutineContext coroutineContext, @NotNull Function2<? super HasContext, ? super Continuation<? super T>, ? extends Object> function22, @NotNull Continuation<? super T> continuation) {
        return CoroutineBuildersImpl.withContext(coroutineContext, function22, continuation);
    }
}
