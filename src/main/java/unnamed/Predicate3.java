/*
 * Declares a single-method test on one value of type T that returns a boolean.
 */
package unnamed;

public interface Predicate3<T> {

    boolean test(final T t);
}
