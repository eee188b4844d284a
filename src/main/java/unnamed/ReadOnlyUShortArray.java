/*
 * A read-only Collection over a short[] whose elements are exposed as vff values. Most of the
 * logic lives in static methods that take the raw array, and the instance methods forward to them
 * with the stored array. Every Collection mutator throws UnsupportedOperationException. The static
 * setElement, however, writes into whatever array it is given, and getStorage hands out the
 * backing array itself. Iteration goes through UShortIterator, which walks the array by index and
 * boxes each value with vff.a.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.jvm.JvmInline;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

@JvmInline
@ExperimentalUnsignedTypes
@SinceKotlin(version = "1.3")
public final class ReadOnlyUShortArray implements Collection, fp6 {
    @NotNull
    private final short[] storage;

    /**
     * Returns true for an empty collection. Otherwise it returns false at the first element that
     * is not a vff or whose f() value is absent from the array; for example, storage {1, 2}
     * checked against elements {1, 3} fails at 3.
     */
    public static boolean containsAllElements(short[] storageArray, @NotNull Collection<vff> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        if (!elements.isEmpty()) {
            Iterator<vff> it = elements.iterator();
            while (it.hasNext()) {
                Object element = it.next();
                if (element instanceof vff) {
                    if (!so.s(storageArray, ((vff) element).f())) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    @PublishedApi
    private ReadOnlyUShortArray(short[] storage) {
        this.storage = storage;
    }

    public static final ReadOnlyUShortArray fromStorage(short[] v) {
        return new ReadOnlyUShortArray(v);
    }

    /**
     * Produces a zero-filled array of the given size; a negative size throws
     * NegativeArraySizeException.
     */
    @NotNull
    public static short[] allocate(int size) {
        return storageOf(new short[size]);
    }

    @PublishedApi
    @NotNull
    public static short[] storageOf(@NotNull short[] storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        return storage;
    }

    public static boolean storageContains(short[] array, short element) {
        return so.s(array, element);
    }

    public static boolean storageEquals(short[] array, Object other) {
        return (other instanceof ReadOnlyUShortArray) && Intrinsics.areEqual(array, ((ReadOnlyUShortArray) other).getStorage());
    }

    /**
     * An index outside 0 to length minus 1 throws ArrayIndexOutOfBoundsException.
     */
    public static final short getElement(short[] array, int index) {
        return vff.b(array[index]);
    }

    public static int sizeOf(short[] array) {
        return array.length;
    }

    /**
     * Hashes by contents, so two instances whose arrays hold equal values get the same hash.
     */
    public static int hashOf(short[] array) {
        return Arrays.hashCode(array);
    }

    public static boolean isEmptyOf(short[] array) {
        return array.length == 0;
    }

    @NotNull
    public static Iterator<vff> iteratorOf(short[] array) {
        return new UShortIterator(array);
    }

    public static final void setElement(short[] array, int index, short value) {
        array[index] = value;
    }

    /**
     * For storage {1, 2}, this gives "UShortArray(storage=[1, 2])", with values printed as signed
     * shorts.
     */
    public static String toStringOf(short[] array) {
        return "UShortArray(storage=" + Arrays.toString(array) + ")";
    }

    @Override
    public boolean add(Object obj) {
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
        // Anything that is not a vff, null included, gives false.
        if (obj instanceof vff) {
            return containsShort(((vff) obj).f());
        }
        return false;
    }

    @Override
    public boolean containsAll(@NotNull Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return containsAllElements(this.storage, elements);
    }

    @Override
    public boolean equals(Object other) {
        return storageEquals(this.storage, other);
    }

    @Override
    public int hashCode() {
        return hashOf(this.storage);
    }

    public boolean containsShort(short element) {
        return storageContains(this.storage, element);
    }

    @Override
    public boolean isEmpty() {
        return isEmptyOf(this.storage);
    }

    @Override
    @NotNull
    public Iterator<vff> iterator() {
        return iteratorOf(this.storage);
    }

    public int getStorageSize() {
        return sizeOf(this.storage);
    }

    @Override
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return getStorageSize();
    }

    @Override
    public Object[] toArray() {
        return bc1.a(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return bc1.b(this, array);
    }

    @Override
    public String toString() {
        return toStringOf(this.storage);
    }

    /**
     * Returns the backing array itself, so any writes through it show up in this collection.
     */
    public final short[] getStorage() {
        return this.storage;
    }

    private static final class UShortIterator implements Iterator, fp6 {
        /**
         * Starts at 0 and only increases, and each iterator keeps its own position over the shared
         * array.
         */
        private int index;
        @NotNull
        private final short[] storage;

        public UShortIterator(@NotNull short[] array) {
            Intrinsics.checkNotNullParameter(array, "array");
            this.storage = array;
        }

        @Override
        public boolean hasNext() {
            return this.index < this.storage.length;
        }

        @Override
        public Object next() {
            // Boxes the value with vff.a, while nextShort returns it unboxed.
            return vff.a(nextShort());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public short nextShort() {
            int i = this.index;
            short[] array = this.storage;
            // Once index reaches the length, the call throws NoSuchElementException with the
            // current index as its message, for example "2" for a two-element array.
            if (i < array.length) {
                this.index = i + 1;
                return vff.b(array[i]);
            }
            throw new NoSuchElementException(String.valueOf(this.index));
        }
    }
}
