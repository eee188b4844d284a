package unnamed;

import android.support.annotation.Nullable;

/**
 * Maps long keys to objects. Keys are kept sorted in an array and located by
 * binary search. Removed entries are only marked as deleted; the arrays are
 * compacted lazily before index-based access.
 */
public class LongSparseArray<E> implements Cloneable {

  /**
   * Sentinel for removed slots. It is compared by identity, so no stored value can ever match it.
   */
  private static final Object DELETED = new Object();
  /**
   * True while DELETED slots sit within the first mSize entries; index-based reads must call gc
   * first.
   */
  private boolean mGarbage = false;

  /**
   * Creates a new LongSparseArray with room for at least the given number of
   * mappings. A capacity of 0 uses shared empty arrays.
   *
   * @param initialCapacity The initial capacity of this sparse array.
   */
  public LongSparseArray(int initialCapacity) {
    if (initialCapacity == 0) {
      mKeys = ArrayUtils2.EMPTY_LONG;
      mValues = ArrayUtils2.EMPTY_OBJECT;
    } else {
      // Rounds the capacity up, so the arrays can be longer than requested.
      initialCapacity = ArrayUtils2.idealLongArraySize(initialCapacity);
      mKeys = new long[initialCapacity];
      mValues = new Object[initialCapacity];
    }
    mSize = 0;
  }

  /**
   * Creates a new LongSparseArray containing no mappings.
   */
  public LongSparseArray() {
    this(10);
  }

  private long[] mKeys;
  private Object[] mValues;
  private int mSize;

  @Override
  public LongSparseArray<E> clone() {
    try {
      LongSparseArray<E> clone = (LongSparseArray<E>) super.clone();
      // The arrays are copied so that later puts on the clone leave this instance alone; the
      // stored values themselves are shared.
      clone.mKeys = mKeys.clone();
      clone.mValues = mValues.clone();
      return clone;
    } catch (CloneNotSupportedException cnse) {
      throw new AssertionError(cnse);
    }
  }

  /**
   * Gets the Object mapped from the specified key, or <code>null</code>
   * if no such mapping has been made.
   */
  @Nullable
  public E get(long key) {
    return get(key, null);
  }

  /**
   * Gets the Object mapped from the specified key, or the specified Object
   * if no such mapping has been made.
   */
  public E get(long key, E valueIfKeyNotFound) {
    int i = ArrayUtils2.binarySearchLongs(mKeys, mSize, key);
    // A key that is found but marked DELETED counts as absent.
    if (i < 0 || mValues[i] == DELETED) {
      return valueIfKeyNotFound;
    } else {
      return (E) mValues[i];
    }
  }

  /**
   * Removes the mapping from the specified key, if there was any.
   */
  public void delete(long key) {
    int i = ArrayUtils2.binarySearchLongs(mKeys, mSize, key);

    if (i >= 0) {
      if (mValues[i] != DELETED) {
        mValues[i] = DELETED;
        mGarbage = true;
      }
    }
  }

  /**
   * Removes the mapping at the given index.
   */
  public void removeAt(int index) {
    if (mValues[index] != DELETED) {
      mValues[index] = DELETED;
      mGarbage = true;
    }
  }

  /**
   * Moves live entries to the front in key order; o is the next write slot. For example, values
   * [a, DELETED, b] with size 3 become [a, b, null] with size 2.
   */
  private void gc() {
    int n = mSize;
    int o = 0;
    long[] keys = mKeys;
    Object[] values = mValues;

    for (int i = 0; i < n; i++) {
      Object val = values[i];

      if (val != DELETED) {
        if (i != o) {
          keys[o] = keys[i];
          values[o] = val;
          // Nulls the vacated slot so a moved value is not referenced twice.
          values[i] = null;
        }

        o++;
      }
    }

    mGarbage = false;
    mSize = o;
  }

  /**
   * Adds a mapping from the specified key to the specified value,
   * replacing the previous mapping from the specified key if there
   * was one.
   */
  public void put(long key, E value) {
    int i = ArrayUtils2.binarySearchLongs(mKeys, mSize, key);

    if (i >= 0) {
      mValues[i] = value;
    } else {
      // Turns the negative search result into the insertion point. For example, keys [10, 30] and
      // key 20 give -2, and ~(-2) = 1.
      int index = ~i;

      // Reuses a deleted slot in place with no shift; key order holds because the new key falls
      // between its neighbours.
      if (index < mSize && mValues[index] == DELETED) {
        mKeys[index] = key;
        mValues[index] = value;
        return;
      }

      // Compacts only when full, so dead slots are reclaimed before the arrays grow.
      if (mGarbage && mSize >= mKeys.length) {
        gc();

        // Search again because indices may have changed.
        index = ~ArrayUtils2.binarySearchLongs(mKeys, mSize, key);
      }

      if (mSize >= mKeys.length) {
        int n = ArrayUtils2.idealLongArraySize(mSize + 1);

        long[] nkeys = new long[n];
        Object[] nvalues = new Object[n];

        System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
        System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

        mKeys = nkeys;
        mValues = nvalues;
      }

      // Shifts the tail right by one to open the slot at index.
      if (mSize - index != 0) {
        System.arraycopy(mKeys, index, mKeys, index + 1, mSize - index);
        System.arraycopy(mValues, index, mValues, index + 1, mSize - index);
      }

      mKeys[index] = key;
      mValues[index] = value;
      mSize++;
    }
  }

  /**
   * Returns the number of key-value mappings that this LongSparseArray
   * currently stores.
   */
  public int size() {
    if (mGarbage) {
      gc();
    }

    return mSize;
  }

  /**
   * Given an index in the range <code>0...size()-1</code>, returns
   * the key from the <code>index</code>th key-value mapping that this
   * LongSparseArray stores.
   */
  public long keyAt(int index) {
    if (mGarbage) {
      gc();
    }

    return mKeys[index];
  }

  /**
   * Given an index in the range <code>0...size()-1</code>, returns
   * the value from the <code>index</code>th key-value mapping that this
   * LongSparseArray stores.
   */
  public E valueAt(int index) {
    if (mGarbage) {
      gc();
    }

    return (E) mValues[index];
  }

  /**
   * Returns the index for which {@link #keyAt} would return the
   * specified key, or a negative number if the specified
   * key is not mapped.
   */
  public int indexOfKey(long key) {
    if (mGarbage) {
      gc();
    }

    return ArrayUtils2.binarySearchLongs(mKeys, mSize, key);
  }

  /**
   * Removes all key-value mappings from this LongSparseArray.
   */
  public void clear() {
    // Keeps the capacity; values are nulled to release references, while the keys are left as they
    // are.
    int n = mSize;
    Object[] values = mValues;

    for (int i = 0; i < n; i++) {
      values[i] = null;
    }

    mSize = 0;
    mGarbage = false;
  }

  /**
   * Puts a key/value pair into the array, optimizing for the case where
   * the key is greater than all existing keys in the array.
   */
  public void append(long key, E value) {
    // A key that is not above the last key goes through put to keep the keys sorted.
    if (mSize != 0 && key <= mKeys[mSize - 1]) {
      put(key, value);
      return;
    }

    if (mGarbage && mSize >= mKeys.length) {
      gc();
    }

    int pos = mSize;
    if (pos >= mKeys.length) {
      int n = ArrayUtils2.idealLongArraySize(pos + 1);

      long[] nkeys = new long[n];
      Object[] nvalues = new Object[n];

      System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
      System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

      mKeys = nkeys;
      mValues = nvalues;
    }

    mKeys[pos] = key;
    mValues[pos] = value;
    mSize = pos + 1;
  }

  /**
   * {@inheritDoc}
   *
   * <p>This implementation composes a string by iterating over its mappings.
   */
  @Override
  public String toString() {
    // size() runs gc first, so the loop over mSize sees only live entries.
    if (size() <= 0) {
      return "{}";
    }

    StringBuilder buffer = new StringBuilder(mSize * 28);
    buffer.append('{');
    for (int i = 0; i < mSize; i++) {
      if (i > 0) {
        buffer.append(", ");
      }
      long key = keyAt(i);
      buffer.append(key);
      buffer.append('=');
      Object value = valueAt(i);
      // A map that contains itself is printed as a marker instead of recursing.
      if (value != this) {
        buffer.append(value);
      } else {
        buffer.append("(this Map)");
      }
    }
    buffer.append('}');
    return buffer.toString();
  }
}
