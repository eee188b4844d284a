/*
 * createBuilder returns a FrozenSetView with the given capacity, and build turns such a builder
 * into a set by calling its own build. Any other Set passed to build fails its cast with
 * ClassCastException. singletonSet wraps Collections.singleton.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

class SetBuilderKt {
    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <E> Set<E> build(@NotNull Set<E> builder) {
        // The builder must come from createBuilder, since the cast only accepts a FrozenSetView.
        return ((FrozenSetView<E>) builder).build();
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <E> Set<E> createBuilder(int capacity) {
        return new FrozenSetView<E>(capacity);
    }

    /**
     * Returns an immutable set containing only the specified object [element].
     */
    @NotNull
    public static final <T> Set<T> singletonSet(T element) {
        Set<T> singleton = Collections.singleton(element);
        return singleton;
    }
}
