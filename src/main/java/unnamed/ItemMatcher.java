/*
 * A predicate over items of type T; test returns true on a match.
 */
package unnamed;

public interface ItemMatcher<T> {
    boolean test(T item);
}
