/*
 * Single-method callback that takes one value and returns nothing, so it can be written as a
 * lambda.
 */
package unnamed;

@FunctionalInterface
public interface ValueConsumer2<T> {
   
    void accept(T value);
}
