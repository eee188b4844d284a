/*
 * Java-facing static entry points for Kotlin coroutine intrinsics. Each method forwards its
 * arguments unchanged to CoroutineIntrinsics and returns its result. The exception is the
 * suspended marker, which comes from CoroutineIntrinsicsBase.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class CoroutineIntrinsicsKt extends CoroutineIntrinsicsBase {
    @SinceKotlin(
            version = "1.3"
    )
    @NotNull
    public static Continuation createCoroutineUnintercepted(@NotNull Function2 block, Object receiver, @NotNull Continuation completion) {
        return CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, completion);
    }

    @SinceKotlin(
            version = "1.3"
    )
    @NotNull
    public static Continuation intercepted(@NotNull Continuation continuation) {
        return CoroutineIntrinsics.intercepted(continuation);
    }

    /**
     * The result may be a value or the marker from getCoroutineSuspended, so callers compare
     * against that marker before using it.
     */
    @PublishedApi
    @Nullable
    public static Object startCoroutineUninterceptedOrReturn(@NotNull Function2 block, Object receiver, @NotNull Continuation completion) {
        return CoroutineIntrinsics.startCoroutineUninterceptedOrReturn(block, receiver, completion);
    }

    /**
     * Same as the single-receiver form but passes param as an extra argument to a ym4 block.
     */
    @PublishedApi
    @Nullable
    public static Object startCoroutineUninterceptedOrReturnTwoArg(@NotNull ym4 block, Object receiver, Object param, @NotNull Continuation completion) {
        return CoroutineIntrinsics.startCoroutineUninterceptedOrReturnTwoArg(block, receiver, param, completion);
    }

    /**
     * The marker object a suspending call returns in place of a value when it has suspended.
     */
    @NotNull
    public static Object getCoroutineSuspended() {
        return CoroutineIntrinsicsBase.getCoroutineSuspended();
    }
}
