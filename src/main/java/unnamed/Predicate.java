/*
 * Yes-or-no test on a value of type T, answered by accept.
 */
package unnamed;

public interface Predicate<T> {

  boolean accept(T t);

}
