/*
 * Reads a value as null, as a default, or by throwing AppException2.
 */
package unnamed;

public interface ValueSupplier<T> {
    T getOrNull();

    T getOrDefault();

    T getOrThrow() throws AppException2;
}
