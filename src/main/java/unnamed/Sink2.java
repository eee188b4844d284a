/*
 * Declares a sink that accepts T values, can be cleared, and names itself.
 */
package unnamed;

public interface Sink2<T, N extends Number> {
    void accept(T value);

    void clear();

    String getLabel();
}
