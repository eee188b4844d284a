/*
 * A single shared map with no entries that answers every query as an empty map would. keySet,
 * values and entrySet forward to getKeys, getValues and getEntries, which return the shared
 * EmptySet and EmptyList instances, and size forwards to getSize. Deserialization resolves to
 * INSTANCE through readResolve, so identity comparisons with INSTANCE keep holding.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Read-only, always empty map singleton; every mutating call throws.
 */
final class EmptyMap implements Map, Serializable, KMappedMarker {
    /**
     * The only instance. The constructor is private, and the static initializer assigns this field
     * once when the class loads.
     */
    @NotNull
    public static final EmptyMap INSTANCE;
    /**
     * Fixed serialization id, so streams written with this id can be read back by the same class.
     */
    private static final long serialVersionUID = 8246714829545688274L;

    @Override
    public final Set<Map.Entry> entrySet() {
        return getEntries();
    }

    @Override
    public boolean containsKey(@Nullable Object key) {
        return false;
    }

    @Override
    public final boolean containsValue(Object value) {
        // Always false. Null and non-Void values fail the instanceof test, and containsVoidValue
        // returns false for every value that passes it.
        return (value instanceof Void) && containsVoidValue((Void) value);
    }

    private EmptyMap() {
    }

    static {
        EmptyMap emptyMap = new EmptyMap();
        INSTANCE = emptyMap;
    }

    public int getSize() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public boolean containsVoidValue(@NotNull Void value) {
        return false;
    }

    @Override
    @Nullable
    public Void get(@Nullable Object key) {
        return null;
    }

    @NotNull
    public Set<Object> getKeys() {
        return EmptySet.INSTANCE;
    }

    @NotNull
    public Collection getValues() {
        return EmptyList.INSTANCE;
    }

    @NotNull
    public Set<Map.Entry> getEntries() {
        return EmptySet.INSTANCE;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equal to every empty Map of any implementation, as the Map contract requires. This pairs
        // with hashCode returning 0, which is the hash of any empty map.
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "{}";
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Void remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Java serialization calls this after reading an object and substitutes INSTANCE for the
     * object it just read.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final Set<Object> keySet() {
        return getKeys();
    }

    @Override
    public final Collection values() {
        return getValues();
    }

    @Override
    public final int size() {
        return getSize();
    }
}
