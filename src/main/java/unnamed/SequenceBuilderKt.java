/*
 * Static forwarding functions for sequence work: building iterators and sequences from builder
 * blocks, adapting an iterator, creating empty or generated sequences, and the terminal operations
 * count, last and toList. Each method only delegates to SequenceBuildersKt, SequenceFactories or
 * kotlin.sequences.SequencesKt and adds no logic of its own. Parameters and results use raw types,
 * so element types are unchecked at these call sites.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.Iterator;
import java.util.List;

import kotlin.BuilderInference;
import kotlin.SinceKotlin;
import kotlin.internal.LowPriorityInOverloadResolution;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

public final class SequenceBuilderKt {
    @SinceKotlin(version = "1.3")
    @NotNull
    public static Iterator buildIterator(@BuilderInference @NotNull Function2 block) {
        return SequenceBuildersKt.iterator(block);
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    public static Sequence buildSequence(@BuilderInference @NotNull Function2 block) {
        return SequenceBuildersKt.sequence(block);
    }

    @NotNull
    public static Sequence asSequence(@NotNull Iterator receiver$0) {
        return SequenceFactories.asSequence(receiver$0);
    }

    @NotNull
    public static Sequence emptySequence() {
        return SequenceFactories.emptySequence();
    }

    @LowPriorityInOverloadResolution
    @NotNull
    public static Sequence generateSequence(@Nullable Object seed, @NotNull Function1 nextFunction) {
        return SequenceFactories.generateSequence(seed, nextFunction);
    }

    @NotNull
    public static Iterable asIterable(@NotNull Sequence receiver$0) {
        // The returned Iterable is lazy: each iteration walks the sequence again and does not copy
        // it.
        return SequencesKt.asIterable(receiver$0);
    }

    public static int count(@NotNull Sequence receiver$0) {
        // Walks the whole sequence to count it, so an infinite sequence never returns.
        return SequencesKt.count(receiver$0);
    }

    public static Object last(@NotNull Sequence receiver$0) {
        // Consumes the whole sequence; on an empty sequence Kotlin's last throws
        // NoSuchElementException.
        return SequencesKt.last(receiver$0);
    }

    @NotNull
    public static List toList(@NotNull Sequence receiver$0) {
        // Materializes every element, so the sequence must be finite.
        return SequencesKt.toList(receiver$0);
    }
}
