/*
 * Extends ReactiveObserver with accept, a yes-or-no test on an item.
 */
package unnamed;

public interface ItemFilter2<T> extends ReactiveObserver<T> {

  boolean accept(T item);

}
