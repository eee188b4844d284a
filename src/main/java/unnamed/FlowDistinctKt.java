package unnamed;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

final class FlowDistinctKt {
    @NotNull
    private static final Function1<Object, Object> DEFAULT_KEY_SELECTOR = o -> defaultKeySelector(o);
    @NotNull
    private static final BinaryFunction<Object, Object, Boolean> DEFAULT_ARE_EQUIVALENT =
            (o, o1) -> defaultAreEquivalent(o, o1);

    /**
     * Wraps the stream in a DistinctStream that uses the value itself as key and equality for comparison.
     * A ValueDeferred is returned unchanged.
     */
    @NotNull
    public static final <T> ValueStream<T> distinctUntilChanged(@NotNull ValueStream<? extends T> flow) {
        return flow instanceof ValueDeferred ? (ValueStream<T>) flow
                : distinctUntilChangedImpl(flow, DEFAULT_KEY_SELECTOR, DEFAULT_ARE_EQUIVALENT);
    }

    private static final <T> ValueStream<T> distinctUntilChangedImpl(ValueStream<? extends T> flow,
            Function1<? super T, ? extends Object> keySelector,
            BinaryFunction<Object, Object, Boolean> areEquivalent) {
        // An existing wrapper built with the same key selector and comparison is reused
        if (flow instanceof DistinctStream) {
            DistinctStream distinct = (DistinctStream) flow;
            // Uses reference equality, not equals. A wrapper matches only when the same function
            // objects were passed, so a fresh lambda with identical logic wraps the stream again.
            if (distinct.keySelector == keySelector && distinct.areEquivalent == areEquivalent) {
                return (ValueStream<T>) flow;
            }
        }
        flow = new DistinctStream<>(flow, keySelector, areEquivalent);
        return (ValueStream<T>) flow;
    }

    private static final boolean defaultAreEquivalent(Object o, Object o1) {
        return EqualityChecks.areEqual(o, o1);
    }

    private static final Object defaultKeySelector(Object o) {
        return o;
    }
}
