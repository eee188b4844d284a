/*
 * Wraps a single value that must be non-null; a null argument fails construction with
 * IllegalArgumentException.
 */
package unnamed;

class NonNullHolder<T> {
  final T value;

  NonNullHolder(T value) {
    if (value == null) {
      throw new IllegalArgumentException("Wrapped Object can not be null.");
    }
    this.value = value;
  }
}
