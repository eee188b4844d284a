/*
 * Extends LoadingView3 with callbacks for a load's error and completion.
 */
package unnamed;

public interface LoadListener extends LoadingView3 {
    void onError(Throwable e);

    void onComplete();
}
