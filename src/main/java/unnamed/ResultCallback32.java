/*
 * Reports a result of type T as either success or failure.
 */
package unnamed;

public interface ResultCallback32<T> {
    void onSuccess(T result);

    void onFail(T result);
}
