/*
 * Live view of a MapBuilder2's values: reads and removals go straight to the backing map, so map
 * changes show here and removals here change the map. Adding is refused because a value has no key
 * to be stored under. Bulk removals call checkIsMutable on the map before the inherited
 * implementation runs.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class MapValuesView<V> extends SizedCollection<V> {

    @NotNull
    private final MapBuilder2<?, V> backingMap;

    public MapValuesView(@NotNull MapBuilder2<?, V> backing) {
        super();
        Intrinsics.checkNotNullParameter(backing, "backing");
        this.backingMap = backing;
    }

    @Override
    public boolean removeAll(@NotNull Collection<?> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.backingMap.checkIsMutable();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(@NotNull Collection<?> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.backingMap.checkIsMutable();
        return super.retainAll(elements);
    }

    @Override
    public int count() {
        // Each entry has one value, so the count equals the map's size even when values repeat.
        return this.backingMap.size();
    }

    @Override
    public boolean add(V element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(@NotNull Collection<? extends V> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The null check runs first, so a null argument fails that check instead of throwing
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.backingMap.clear();
    }

    @Override
    public boolean contains(Object element) {
        return this.backingMap.containsValue(element);
    }

    @Override
    public boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    @NotNull
    public Iterator<V> iterator() {
        return this.backingMap.valueIterator();
    }

    @Override
    public boolean remove(Object element) {
        // The cast is unchecked, so an element of another type is passed on to removeValue as is.
        return this.backingMap.removeValue((V) element);
    }
}
