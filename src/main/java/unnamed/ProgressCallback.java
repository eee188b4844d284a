/*
 * Callbacks for an operation that shows progress and reports success or failure.
 */
package unnamed;

public interface ProgressCallback {
    void showProgress();

    void hideProgress();

    void onSuccess();

    void onFail(String str);

    boolean isActive();
}
