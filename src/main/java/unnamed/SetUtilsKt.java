/*
 * Static facade over Kotlin set helpers. Every method forwards directly to SetBuilderKt, SetsKt or
 * SetsKt2 without adding logic. createBuilder and build are meant to be used as a pair on the same
 * set.
 */
package unnamed;

import java.util.Set;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final  class SetUtilsKt extends SetsKt2 {
    @PublishedApi
    @SinceKotlin(
            version = "1.3"
    )
    @NotNull
    public static Set build(@NotNull Set builder) {
        return SetBuilderKt.build(builder);
    }

    @PublishedApi
    @SinceKotlin(
            version = "1.3"
    )
    @NotNull
    public static Set createBuilder(int capacity) {
        return SetBuilderKt.createBuilder(capacity);
    }

    @NotNull
    public static Set emptySet() {
        return SetsKt.emptySet();
    }

    /**
     * The varargs array goes to SetsKt.setOf, which drops duplicate elements.
     */
    @NotNull
    public static  Set setOf(@NotNull Object...elements) {
        return SetsKt.setOf(elements);
    }

    @NotNull
    public static Set plus(@NotNull Set set, @NotNull Iterable elements) {
        return SetsKt2.plus(set, elements);
    }
}
