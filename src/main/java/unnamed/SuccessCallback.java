/*
 * A callback interface that receives a result of type T on success.
 */
package unnamed;

public interface SuccessCallback<T> {
    void onSuccess(T obj);
}
