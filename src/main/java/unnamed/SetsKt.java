/*
 * Set factories: emptySet returns the shared EmptySet.INSTANCE, and setOf delegates to
 * ArrayConversions.toSet.
 */
package unnamed;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

class SetsKt extends JvmSets {
    @NotNull
    public static <T> Set<T> emptySet() {
        return EmptySet.INSTANCE;
    }

    @NotNull
    public static final <T> Set<T> optimizeReadOnlySet(@NotNull Set<? extends T> set) {
        // Sizes 0 and 1 become compact sets, so {x} becomes singletonSet(x); larger sets are
        // returned as the same instance.
        switch (set.size()) {
            case 0:
                return Sets.emptySet();
            case 1:
                return JvmSets.singletonSet(set.iterator().next());
            default:
                return (Set<T>) set;
        }
    }

    @NotNull
    public static <T> Set<T> setOf(@NotNull T... elements) {
        return ArrayConversions.toSet(elements);
    }
}
