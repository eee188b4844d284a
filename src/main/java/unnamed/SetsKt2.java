/*
 * Returns a new insertion-ordered set holding every element of set followed by the elements of the
 * iterable. The backing map is sized through MapSizing.mapCapacity from the combined count when
 * the iterable's size is known.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

class SetsKt2 extends SetsBase {
    @NotNull
    public static <T> Set<T> plus(@NotNull Set<? extends T> set, @NotNull Iterable<? extends T> elements) {
        int initialCapacity;
        Number collectionSizeOrNull = CollectionSizeUtils.collectionSizeOrNull(elements);
        if (collectionSizeOrNull != null) {
            initialCapacity = set.size() + collectionSizeOrNull.intValue();
        } else {
            // With no known size, the guess is twice the size of the set.
            initialCapacity = set.size() * 2;
        }
        int mapCapacity = MapSizing.mapCapacity(initialCapacity);
        LinkedHashSet<T> linkedHashSet = new LinkedHashSet<>(mapCapacity);
        linkedHashSet.addAll(set);
        CollectionsHelper.addAll(linkedHashSet, elements);
        return linkedHashSet;
    }
}
