/*
 * Mutable set whose elements are the keys of a MapBuilder2; size, lookup, add, remove, clear and
 * iteration all go straight to that map. Bulk add, remove and retain first call checkIsMutable on
 * the map, then run the inherited implementation. build freezes the map and returns this set, or a
 * shared empty set when it has no elements. Serialization succeeds only after the backing map
 * reports read-only.
 */
package unnamed;

import java.io.NotSerializableException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Set backed by the keys of a {@link MapBuilder2}.
 */
public final class FrozenSetView<E> extends BaseMutableSet<E> implements Serializable {

    @NotNull
    private static final Companion COMPANION = new Companion(null);
    /**
     * Shared empty view over MapBuilder2's empty instance; build returns it in place of any empty
     * set, so callers may get a different object than the one they built.
     */
    @NotNull
    private static final FrozenSetView EMPTY = new FrozenSetView<>(MapBuilder2.Companion.getEmpty());
    /**
     * All elements live here as keys, and this view keeps no other state.
     */
    @NotNull
    private final MapBuilder2<E, ?> backing;

    public FrozenSetView(@NotNull MapBuilder2<E, ?> backing) {
        super();
        this.backing = backing;
    }

    /**
     * A map still being built throws NotSerializableException; otherwise a CollectionSerialForm
     * built from this set and the value 1 is written instead.
     */
    private Object writeReplace() throws NotSerializableException {
        if (!this.backing.isReadOnly()) {
            throw new NotSerializableException("The set cannot be serialized while it is being built.");
        } else {
            return new CollectionSerialForm(this, 1);
        }
    }

    @java.lang.Override()
    public boolean addAll(@NotNull Collection<? extends E> elements) {
        // The backing map's mutability is checked before the inherited bulk operation runs.
        this.backing.checkIsMutable();
        return super.addAll(elements);
    }

    @NotNull
    public final Set<E> build() {
        this.backing.build();
        return this.size() > 0 ? this : EMPTY;
    }

    @java.lang.Override()
    public boolean removeAll(@NotNull Collection<?> elements) {
        this.backing.checkIsMutable();
        return super.removeAll(elements);
    }

    @java.lang.Override()
    public boolean retainAll(@NotNull Collection<?> elements) {
        this.backing.checkIsMutable();
        return super.retainAll(elements);
    }

    public FrozenSetView() {
        this(new MapBuilder2<>());
    }

    public FrozenSetView(int initialCapacity) {
        this(new MapBuilder2<>(initialCapacity));
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @java.lang.Override()
    public int getSize() {
        return this.backing.size();
    }

    @java.lang.Override()
    public boolean add(E element) {
        // A non-negative index from addKey counts as added; a negative one makes add return false.
        return this.backing.addKey(element) >= 0;
    }

    @java.lang.Override()
    public void clear() {
        this.backing.clear();
    }

    @java.lang.Override()
    public boolean contains(java.lang.Object element) {
        return this.backing.containsKey(element);
    }

    @java.lang.Override()
    public boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @java.lang.Override()
    @NotNull
    public Iterator<E> iterator() {
        return this.backing.keysIterator();
    }

    @java.lang.Override()
    public boolean remove(java.lang.Object element) {
        // The unchecked cast lets any object reach removeKey.
        return this.backing.removeKey((E) element);
    }
}
