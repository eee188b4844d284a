/*
 * Abstract BytesHolder whose getViewModel returns the value of the store a subclass supplies
 * through getStore.
 */
package unnamed;

public abstract class StoreHolder< T extends Countable3> implements BytesHolder<T> {

  protected BytesHolder<T> store;

  public abstract BytesHolder<T> getStore();

  public T getViewModel() {
    return getStore().getValue();
  }
}
