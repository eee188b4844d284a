package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StartCoroutineKt {
    /**
     * Starts the given block as a coroutine with the given receiver.
     *
     * @param receiver the receiver to pass as a receiver to the block.
     * @param completion continuation to run upon completion that gets the result or exception of this coroutine.
     */
    @SinceKotlin(version = "1.3")
    public static final <R, T> void startCoroutine(
            @NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block,
            R receiver,
            @NotNull Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The coroutine is created unstarted and wrapped by the context's interceptor. Resuming it
        // with Unit starts it. Its result or exception goes to completion, not to the caller.
        Continuation continuation = IntrinsicsKt.intercepted(
                IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
        Result.Companion companion = Result.Companion;
        // A successful Result is its value itself, so Unit is passed as it is.
        continuation.resumeWith(Unit.INSTANCE);
    }
}
