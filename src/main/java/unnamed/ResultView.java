/*
 * A loading view that also gets completion and error callbacks.
 */
package unnamed;

public interface ResultView extends LoadingView3 {

    void onComplete();
    void onError(Throwable e);
}
