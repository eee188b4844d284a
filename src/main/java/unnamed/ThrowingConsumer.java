/*
 * Consumer whose accept may throw the checked TypeTransferException.
 */
package unnamed;

public interface ThrowingConsumer<T> {
    void accept(T t) throws TypeTransferException;
}
