/*
 * Static entry points for flow operations, each of which passes its arguments unchanged to one
 * helper class and returns that helper's result, so behavior and errors come from those helpers.
 * Methods that take a Continuation last return Object and work in suspending style. The rest build
 * and return a new Flow, SubscriptionSource or ValueDeferred without collecting anything. No
 * method here keeps state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.BuilderInference;

import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.channels.Channel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"UNCHECKED_CAST", "unused"})
public final class FlowKt {

    public static final <T> @NotNull Flow<T> buffer(@NotNull Flow<? extends T> flow, int capacity, @NotNull BufferOverflow onBufferOverflow) {
        return FlowOperatorsKt.buffer(flow, capacity, onBufferOverflow);
    }

    // Untyped overload that forwards mask and handler along with capacity and overflow to the
    // matching FlowOperatorsKt.buffer, which decides how each argument is used.
    public static Flow buffer(Flow $this$buffer, int capacity, BufferOverflow onBufferOverflow, int $mask, Object $handler) {
        return FlowOperatorsKt.buffer($this$buffer, capacity, onBufferOverflow, $mask, $handler);
    }

    // Builds through FlowBuildersKt2.buildFlow, whose builder receives a BgEventQueue, while
    // callbackFlow below hands its builder a ValueEmitter.
    public static final <T> @NotNull Flow<T> buildFlow(@NotNull @BuilderInference Function2<? super BgEventQueue<? super T>, ? super Continuation<? super Unit>, ?> builderAction) {
        return FlowBuildersKt2.buildFlow(builderAction);
    }

    // Same signature as handleErrors, but delegates to FlowCatchKt rather than FlowLifecycleKt.
    public static final <T> @NotNull Flow<T> catchFlow(@NotNull Flow<? extends T> _this_catchFlow, @NotNull TriArgFunction<? super ValueEmitter<? super T>, ? super Throwable, ? super Continuation<? super Unit>, ?> action) {
        return FlowCatchKt.catchFlow(_this_catchFlow, action);
    }

    public static final <T> @Nullable Object collectCatching(@NotNull Flow<? extends T> $this$collectCatching, @NotNull ValueEmitter<? super T> bgEventQueue, @NotNull Continuation<? super Throwable> $completion
    ) {
        return FlowCatchKt.collectCatching($this$collectCatching, bgEventQueue, $completion);
    }

    public static final @Nullable Object drainFlow(@NotNull Flow<?> _this_drainFlow, @NotNull Continuation<? super Unit> $completion
    ) {
        return FlowCollectKt.drain(_this_drainFlow, $completion);
    }

    // Takes no initial value or accumulator: the action goes straight to
    // FlowCollectKt.collectWith, and fold returns whatever that call returns.
    public static final <T> @Nullable Object fold(@NotNull Flow<? extends T> _this_fold, @NotNull Function2<? super T, ? super Continuation<? super Unit>, ?> action, @NotNull Continuation<? super Unit> $completion
    ) {
        return FlowCollectKt.collectWith(_this_fold, action, $completion);
    }

    // Passes the kotlinx-coroutines Channel.CONFLATED capacity constant with SUSPEND overflow to
    // the same helper that buffer uses; the resulting behavior is set by that helper.
    public static final <T> @NotNull Flow<T> conflate(@NotNull Flow<? extends T> $this$conflate) {
        return FlowOperatorsKt.buffer($this$conflate, Channel.CONFLATED, BufferOverflow.SUSPEND);
    }

    public static final <T> @Nullable Object emitAll(@NotNull ValueEmitter<? super T> $this$emitAll, @NotNull Flow<? extends T> flow, @NotNull Continuation<? super Unit> $completion
    ) {
        return FlowCollectKt.collectInto($this$emitAll, flow, $completion);
    }

    // Reads from a CancellableIterable rather than a Flow, via FlowCollectors.collectAll.
    public static final <T> @Nullable Object emitAllChannel(@NotNull ValueEmitter<? super T> _this_emitAllChannel, @NotNull CancellableIterable<? extends T> ch, @NotNull Continuation<? super Unit> $completion
    ) {
        return FlowCollectors.collectAll(_this_emitAllChannel, ch, $completion);
    }

    public static final void cancelProducer(@NotNull ValueEmitter<?> $this$cancelProducer) {
        FlowLifecycleKt.cancelProducer($this$cancelProducer);
    }

    public static final <T> @Nullable Object first(@NotNull Flow<? extends T> $this$first, @NotNull Continuation<? super T> $completion
    ) {
        return FlowFirstKt.first($this$first, $completion);
    }

    // The predicate is itself suspending: it takes a continuation, and its result is typed as
    // Boolean.
    public static final <T> @Nullable Object firstMatching(@NotNull Flow<? extends T> $this$firstMatching, @NotNull Function2<? super T, ? super Continuation<? super Boolean>, ?> matchPredicate, @NotNull Continuation<? super T> $completion
    ) {
        return FlowFirstKt.firstMatching($this$firstMatching, matchPredicate, $completion);
    }

    public static final <T> @NotNull Flow<T> callbackFlow(@NotNull @BuilderInference Function2<? super ValueEmitter<? super T>, ? super Continuation<? super Unit>, ?> builderAction) {
        return FlowBuildersKt2.callbackFlow(builderAction);
    }

    public static final <T> @NotNull Flow<T> flowOfValue(T value) {
        return FlowBuildersKt2.singleValueFlow(value);
    }

    public static final <T> @NotNull Flow<T> flowOn(@NotNull Flow<? extends T> $this$flowOn, @NotNull CoroutineContext context) {
        return FlowOperatorsKt.flowOn($this$flowOn, context);
    }

    public static final <T> @Nullable Object singleOrNull(@NotNull Flow<? extends T> $this$singleOrNull, @NotNull Continuation<? super T> $completion
    ) {
        return FlowFirstKt.singleOrNull($this$singleOrNull, $completion);
    }

    // Delegates to FlowBuildersKt.buildFlow with the source flow and transform, not to the
    // FlowBuildersKt2 helper that the builders above use.
    @ExperimentalCoroutinesApi
    public static final <T, R> @NotNull Flow<R> transformLatest(@NotNull Flow<? extends T> $this$transformLatest, @NotNull @BuilderInference Function2<? super T, ? super Continuation<? super R>, ?> transform) {
        return FlowBuildersKt.buildFlow($this$transformLatest, transform);
    }

    public static final <T> @NotNull Flow<T> handleErrors(@NotNull Flow<? extends T> $this$handleErrors, @NotNull TriArgFunction<? super ValueEmitter<? super T>, ? super Throwable, ? super Continuation<? super Unit>, ?> action) {
        return FlowLifecycleKt.handleErrors($this$handleErrors, action);
    }

    // Forwards to TransformFlowKt.transform; the transform's continuation is typed Unit, so it
    // yields no mapped value of its own and the result keeps element type T.
    public static final <T> @NotNull Flow<T> mapLatest(@NotNull Flow<? extends T> _this_mapLatest, @NotNull Function2<? super T, ? super Continuation<? super Unit>, ?> transform) {
        return TransformFlowKt.transform(_this_mapLatest, transform);
    }

    public static final <T> @NotNull Flow<T> onCompletion(@NotNull Flow<? extends T> _this_onCompletion, @NotNull Function2<? super ValueEmitter<? super T>, ? super Continuation<? super Unit>, ?> action) {
        return FlowLifecycleKt.onCompletion(_this_onCompletion, action);
    }

    public static final <T> @NotNull SubscriptionSource<T> transformState(@NotNull SubscriptionSource<? extends T> _this_transformState, @NotNull Function2<? super ValueEmitter<? super T>, ? super Continuation<? super Unit>, ?> action) {
        return FlowUtilsKt.transformFlow(_this_transformState, action);
    }

    // Returns a ValueDeferred from FlowUtilsKt.stateIn, with the scope, sharing strategy and
    // initial value passed through.
    public static final <T> @NotNull ValueDeferred<T> stateIn(@NotNull Flow<? extends T> flow, @NotNull HasContext scope, @NotNull SharingStrategy started, T initialValue) {
        return FlowUtilsKt.stateIn(flow, scope, started, initialValue);
    }

    // count goes to FlowTakeKt.take unchecked; how zero or negative counts behave is decided
    // there.
    public static final <T> @NotNull Flow<T> take(@NotNull Flow<? extends T> $this$take, int count
    ) {
        return FlowTakeKt.take($this$take, count);
    }

    // Uses FlowBuildersKt.buildChannelFlow; the transform gets the emitter first and the element
    // second.
    @ExperimentalCoroutinesApi
    public static final <T, R> @NotNull Flow<R> transformLatestIndexed(@NotNull Flow<? extends T> $this$transformLatestIndexed, @NotNull @BuilderInference TriArgFunction<? super ValueEmitter<? super R>, ? super T, ? super Continuation<? super Unit>, ?> transform) {
        return FlowBuildersKt.buildChannelFlow($this$transformLatestIndexed, transform);
    }
}
