/*
 * Adds to a value observer a query telling whether the item is currently checked.
 */
package unnamed;

public interface CheckableItem<T> extends ValueObserver<T> {
    boolean isChecked();
}
