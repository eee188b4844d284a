/*
 * Builds lazy iterators and sequences from a suspending block that has a SequenceScope receiver.
 */
package unnamed;

import kotlin.Unit;
import java.util.Iterator;

import kotlin.BuilderInference;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

class SequenceBuilderKt {

    @SinceKotlin(
        version = "1.3"
    )
    @NotNull
    public static <T> Iterator<T> iterator(@BuilderInference @NotNull Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // The GeneratorIterator is both the block's receiver and its completion. It holds the
        // unstarted coroutine as its next step, so the block runs only as elements are requested.
        GeneratorIterator<T> iterator = new GeneratorIterator<>();
        iterator.setNextStep(CoroutineIntrinsicsKt.createCoroutineUnintercepted(block, iterator, iterator));
        return iterator;
    }

    @SinceKotlin(
            version = "1.3"
    )
    @NotNull
    public static <T> Sequence<T> sequence(@BuilderInference @NotNull final Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        return new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                // Each iterator() call gets a fresh iterator, so the block reruns from the start
                // on every pass.
                return SequenceFunctions.iterator(block);
            }
        };
    }
}
