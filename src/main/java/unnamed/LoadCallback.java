/*
 * Extends the loading view contract with start, complete, error and finished callbacks for a load.
 */
package unnamed;

public interface LoadCallback extends LoadingView3 {
    void onComplete();
    void onError(Throwable e);
    void onFinished(boolean value);
    void onStart();
}
