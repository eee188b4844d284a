package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

class CollectionFiltersKt extends CollectionHelpersKt {

    /**
     * Returns a list containing all elements that are instances of specified type parameter R.
     */
    @NotNull
    public static <R> List<R> filterIsInstance(@NotNull Iterable<?> iterable, @NotNull Class<R> klass) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(klass, "klass");
        // Always returns a new ArrayList in source order; for example [1, "a", 2] with Integer
        // gives [1, 2].
        return (List) filterIsInstanceTo(iterable, new ArrayList<R>(), klass);
    }

    /**
     * Appends all elements that are instances of specified type parameter R to the given [destination].
     */
    @NotNull
    public static final <C extends Collection<? super R>, R> C filterIsInstanceTo(@NotNull Iterable<?> iterable, @NotNull C destination, @NotNull Class<R> klass) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(klass, "klass");
        for (Object item : iterable) {
            // isInstance is false for null, so null elements are never copied. The destination
            // keeps its existing contents.
            if (!klass.isInstance(item)) continue;
            destination.add((R) item);
        }
        return destination;
    }
}
