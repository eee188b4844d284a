/*
 * Read-only JSON array element that exposes a list of SerialSealedBase values as a java.util.List,
 * passing every read to the wrapped list. Every method that would change the list throws
 * UnsupportedOperationException. The lookups that take Object check the argument's type first, so
 * a value of another type is never found. Equality, hashing and iteration come from the wrapped
 * list, and serialization goes through the companion, which hands out
 * JsonArraySerializer.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.UnaryOperator;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable(with = JsonArraySerializer.class)
public final class JsonArray2 extends SerialSealedBase implements List, KMappedMarker {
    @NotNull
    private final List<SerialSealedBase> content;
    @NotNull
    public static final JsonArray2.JsonArrayCompanion Companion = new JsonArray2.JsonArrayCompanion(null);

    public JsonArray2(@NotNull List<? extends SerialSealedBase> content) {
        Intrinsics.checkNotNullParameter(content, "content");
        super(null);
        // Stores the given list itself, with no copy made here, so this array shows whatever that
        // list holds.
        this.content = (List<SerialSealedBase>) content;
    }

    @Override
    public void add(int i, Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean add(Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-SerialSealedBase argument, null included, gives false without the list being
        // consulted.
        return obj instanceof SerialSealedBase ? containsElement((SerialSealedBase)obj) : false;
    }

    @Override
    public boolean containsAll(@NotNull Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Unlike contains, this passes the elements straight to the wrapped list with no type
        // check.
        return this.content.containsAll(elements);
    }

    public boolean containsElement(@NotNull SerialSealedBase element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.content.contains(element);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Compares the wrapped list with o, so any List holding equal elements in the same order
        // is equal, including another JsonArray2.
        return Intrinsics.areEqual(this.content, o);
    }

    @Override
    public int hashCode() {
        // Hashes the wrapped list so that equal lists give equal hashes.
        return this.content.hashCode();
    }

    @Override
    @NotNull
    public SerialSealedBase get(int i) {
        return this.content.get(i);
    }

    @Override
    public final int indexOf(Object obj) {
        // A value of another type gives -1, the List value for an absent element.
        return obj instanceof SerialSealedBase ? indexOfElement((SerialSealedBase)obj) : -1;
    }

    @Override
    public boolean isEmpty() {
        return this.content.isEmpty();
    }

    @Override
    @NotNull
    public Iterator<SerialSealedBase> iterator() {
        return this.content.iterator();
    }

    public int getSize() {
        return this.content.size();
    }

    public int indexOfElement(@NotNull SerialSealedBase element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.content.indexOf(element);
    }

    public int lastIndexOfElement(@NotNull SerialSealedBase element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.content.lastIndexOf(element);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        // As with indexOf, a value of another type gives -1 without a search.
        return obj instanceof SerialSealedBase ? lastIndexOfElement((SerialSealedBase)obj) : -1;
    }

    @Override
    @NotNull
    public ListIterator<SerialSealedBase> listIterator() {
        return this.content.listIterator();
    }

    @Override
    @NotNull
    public ListIterator<SerialSealedBase> listIterator(int i) {
        return this.content.listIterator(i);
    }

    @Override
    public Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void replaceAll(UnaryOperator unaryOperator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object set(int i, Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        // size goes through getSize, which reads the wrapped list's size.
        return this.getSize();
    }

    @Override
    public void sort(Comparator comparator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    @NotNull
    public List<SerialSealedBase> subList(int i, int i1) {
        // Returns the wrapped list's own sub-list view rather than a JsonArray2.
        return this.content.subList(i, i1);
    }

    @Override
    public Object[] toArray() {
        // Array conversion is left to CollectionToArray, which is given this list.
        return CollectionToArray.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return CollectionToArray.toArray(this, array);
    }

    @Override
    @NotNull
    public String toString() {
        // Joins the elements with commas inside square brackets and no limit (-1), so elements a
        // and b print as [a,b].
        return CollectionsKt.joinToString(this.content, ",", "[", "]", -1, "...", null);
    }

    public static final class JsonArrayCompanion {
        private JsonArrayCompanion() {
        }

        /**
         * Marker-taking constructor that builds the static Companion instance.
         */
        public JsonArrayCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @NotNull
        public final KSerializer<JsonArray2> serializer() {
            // Returns the same serializer that the class annotation names.
            return JsonArraySerializer.INSTANCE;
        }
    }
}
