/*
 * Read-only Collection of unsigned ints backed by a plain int array, where each slot stores the 32
 * bits of one unsigned value. Instance methods delegate to static helpers that take the raw array,
 * so the same logic serves both the wrapper and callers holding only the array. Elements leave as
 * UnsignedInt objects through the iterator. Every mutating Collection method throws
 * UnsupportedOperationException, but setElement can still write into the array directly.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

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
@SinceKotlin(
        version = "1.3"
)
public final class UIntArray implements Collection, KMappedMarker {
   @NotNull
   private final int[] storage;

   public static boolean containsAllOf(int[] storage, @NotNull Collection<UnsignedInt> elements) {
      // An empty collection is always contained, even in an empty array.
      if (elements.isEmpty()) {
         return true;
      }
      for (Object element : elements) {
         // Any element that is not an UnsignedInt makes the result false, as does any value
         // missing from the array. Matching compares raw int bits.
         if (!(element instanceof UnsignedInt && ArraysKt.contains(storage, ((UnsignedInt) element).intValue()))) {
            return false;
         }
      }
      return true;
   }

   @PublishedApi
   private UIntArray(int[] storage) {
      this.storage = storage;
   }

   public static final UIntArray wrap(int[] storage) {
      return new UIntArray(storage);
   }

   @NotNull
   public static int[] ofSize(int size) {
      // Allocates a zero-filled array of the given length; a negative size throws
      // NegativeArraySizeException.
      return checkStorage(new int[size]);
   }

   @PublishedApi
   @NotNull
   public static int[] checkStorage(@NotNull int[] storage) {
      return storage;
   }

   public static boolean containsStorage(int[] storage, int element) {
      return ArraysKt.contains(storage, element);
   }

   public static boolean equalsStorage(int[] storage, Object other) {
      boolean equal;
      if (!(other instanceof UIntArray)) {
         equal = false;
      } else {
         // Intrinsics.areEqual falls back to the array's own equals, which compares references.
         // Wrappers over distinct arrays with the same contents are therefore unequal.
         equal = Intrinsics.areEqual(storage, ((UIntArray) other).getStorage());
      }

      return equal;
   }

   public static final int getElement(int[] storage, int index) {
      // An index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
      return UnsignedInt.rawValue(storage[index]);
   }

   public static int lengthOf(int[] storage) {
      return storage.length;
   }

   public static int hashCodeOf(int[] storage) {
      // Hash is based on contents, so arrays with equal contents give equal hashes.
      return Arrays.hashCode(storage);
   }

   public static boolean isEmptyStorage(int[] storage) {
      return storage.length == 0;
   }

   @NotNull
   public static Iterator<UnsignedInt> iteratorOf(int[] storage) {
      return new UIntArray.UIntArrayIterator(storage);
   }

   public static final void setElement(int[] storage, int index, int value) {
      // Writes straight into the array, bypassing the read-only Collection methods.
      storage[index] = value;
   }

   public static String toStringOf(int[] storage) {
      return "UIntArray(storage=" + Arrays.toString(storage) + ")";
   }

   @Override
   public boolean add(Object o) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean addAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean contains(Object o) {
      // Arguments that are not UnsignedInt, including null, are reported as absent.
      if (!(o instanceof UnsignedInt)) {
         return false;
      }
      return this.containsUInt(((UnsignedInt) o).intValue());
   }

   @Override
   public boolean containsAll(@NotNull Collection elements) {
      return containsAllOf(storage, elements);
   }

   @Override
   public boolean equals(Object other) {
      return equalsStorage(storage, other);
   }

   @Override
   public int hashCode() {
      return hashCodeOf(storage);
   }

   public boolean containsUInt(int element) {
      return containsStorage(storage, element);
   }

   @Override
   public boolean isEmpty() {
      return isEmptyStorage(storage);
   }

   @Override
   @NotNull
   public Iterator<UnsignedInt> iterator() {
      return iteratorOf(storage);
   }

   public int getSize() {
      return lengthOf(storage);
   }

   @Override
   public boolean remove(Object o) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean removeAll(Collection c) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean retainAll(Collection c) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public int size() {
      return getSize();
   }

   @Override
   public Object[] toArray() {
      return CollectionToArrayKt.toArray(this);
   }

   @Override
   public Object[] toArray(Object[] array) {
      return CollectionToArrayKt.toArrayImpl(this, array);
   }

   @Override
   public String toString() {
      return toStringOf(storage);
   }

   public final int[] getStorage() {
      return storage;
   }

   /**
    * Walks the shared array once from index 0 and reads it live, so writes made during iteration
    * are seen.
    */
   private static final class UIntArrayIterator implements Iterator, KMappedMarker {
      /**
       * Position of the next element; it advances only when nextInt succeeds.
       */
      private int index;
      @NotNull
      private final int[] storage;

      public UIntArrayIterator(@NotNull int[] array) {
         this.storage = array;
      }

      public int nextInt() {
         int index = this.index;
         int[] array = this.storage;
         if (index < array.length) {
            this.index = index + 1;
            return UnsignedInt.rawValue(array[index]);
         } else {
            // Reading past the end throws with the current index as its message, for example "3"
            // for a 3-element array.
            throw new NoSuchElementException(String.valueOf(this.index));
         }
      }

      @Override
      public boolean hasNext() {
         return this.index < this.storage.length;
      }

      @Override
      public Object next() {
         // Boxes each raw element as an UnsignedInt for the untyped Iterator interface.
         return UnsignedInt.fromInt(this.nextInt());
      }

      @Override
      public void remove() {
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }
}
