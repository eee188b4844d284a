/*
 * Read-only Collection view over a long[] whose elements are handed out as ULong values. Most
 * logic lives in static methods that take the raw storage array, and each instance method forwards
 * its own storage to one of them, so the same operations also work on a bare long[]. Size,
 * emptiness, hash and text come straight from the array. Every mutating Collection method throws
 * UnsupportedOperationException, though s writes into a storage array directly. Iteration goes
 * through the nested iterator, which walks an index over the array.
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
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

@JvmInline
@ExperimentalUnsignedTypes
@SinceKotlin(version = "1.3")
public final class ULongArray implements Collection, KMappedMarker {
  @NotNull
  private final long[] storage;

  /**
   * An empty collection gives true. Otherwise every element must be a ULong whose f() value is
   * found in storage, and the first element that fails stops the scan with false.
   */
  public static boolean k(long[] storage, @NotNull Collection<ULong> elements) {
    if (!(elements instanceof Collection) || !elements.isEmpty()) {
      for (Object element : elements) {
        if (!(element instanceof ULong && ArraysKt.contains(storage, ((ULong) element).f()))) {
          return false;
        }
      }
    }

    return true;
  }

  @PublishedApi
  private ULongArray(long[] storage) {
    this.storage = storage;
  }

  public static final ULongArray a(long[] storage) {
    return new ULongArray(storage);
  }

  /**
   * Gives new zero-filled storage of the requested size, passed through e.
   */
  @NotNull
  public static long[] b(int size) {
    return e(new long[size]);
  }

  @NotNull
  @PublishedApi
  public static long[] e(@NotNull long[] storage) {
    return storage;
  }

  public static boolean j(long[] storage, long value) {
    return ArraysKt.contains(storage, value);
  }

  /**
   * Anything that is not a ULongArray is unequal; for another ULongArray the two storage arrays
   * are compared with Intrinsics.areEqual.
   */
  public static boolean l(long[] storage, Object other) {
    if (!(other instanceof ULongArray)) {
      return false;
    }

    if (!Intrinsics.areEqual(storage, ((ULongArray) other).u())) {
      return false;
    }

    return true;
  }

  /**
   * Reads the raw long at the index, so an index outside 0 to length-1 throws
   * ArrayIndexOutOfBoundsException, and passes that long to ULong.b.
   */
  public static final long m(long[] storage, int index) {
    return ULong.b(storage[index]);
  }

  public static int o(long[] storage) {
    return storage.length;
  }

  public static int p(long[] storage) {
    return Arrays.hashCode(storage);
  }

  public static boolean q(long[] storage) {
    return storage.length == 0;
  }

  @NotNull
  public static Iterator<ULong> r(long[] storage) {
    return new a(storage);
  }

  public static final void s(long[] storage, int index, long value) {
    storage[index] = value;
  }

  /**
   * Storage {1, 2}, for example, yields "ULongArray(storage=[1, 2])".
   */
  public static String t(long[] storage) {
    return "ULongArray(storage=" + Arrays.toString(storage) + ")";
  }

  @Override
  public boolean add(Object o) {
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
  public final boolean contains(Object o) {
    // Non-ULong objects, including null, are never contained; for a ULong, its f() value is
    // searched for in storage.
    if (!(o instanceof ULong)) return false;

    return this.i(((ULong) o).f());
  }

  @Override
  public boolean containsAll(@NotNull Collection elements) {
    return ULongArray.k(storage, elements);
  }

  @Override
  public boolean equals(Object o) {
    return l(storage, o);
  }

  @Override
  public int hashCode() {
    return p(storage);
  }

  public boolean i(long value) {
    return j(storage, value);
  }

  @Override
  public boolean isEmpty() {
    return q(storage);
  }

  @Override
  @NotNull
  public Iterator<ULong> iterator() {
    return r(storage);
  }

  public int n() {
    return o(storage);
  }

  @Override
  public boolean remove(Object o) {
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
    return n();
  }

  @Override
  public Object[] toArray() {
    return CollectionToArray.toArray(this);
  }

  @Override
  public Object[] toArray(Object[] array) {
    return CollectionToArray.toArray(this, array);
  }

  @Override
  public String toString() {
    return t(storage);
  }

  public final long[] u() {
    return this.storage;
  }

  /**
   * Iterator over a storage array in which b is the index of the next element. Asking for an
   * element past the end throws NoSuchElementException carrying that index, for example "3" for a
   * three-element array.
   */
  private static final class a implements Iterator, KMappedMarker {
    private int b;
    @NotNull
    private final long[] array;

    public a(@NotNull long[] array) {
      this.array = array;
    }

    public long a() {
      if (b >= array.length) throw new NoSuchElementException(String.valueOf(b));
      // The post-increment returns the current element and then advances, so hasNext turns false
      // right after the last element is taken.
      return ULong.b(array[b++]);
    }

    @Override
    public boolean hasNext() {
      return b < array.length;
    }

    @Override
    public Object next() {
      return ULong.a(a());
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
  }
}
