/*
 * Two-way conversion between values of type T and their string form.
 */
package unnamed;

public interface StringConverter<T> {
    T deserializeFromString(String value);

    String serializeAsString(T value);
}
