/*
 * Adds a completion callback and a failure callback that carries its Throwable to LoadingView3.
 */
package unnamed;

public interface CompletionCallback extends LoadingView3 {
    void onComplete();

    void onError(Throwable th);
}
