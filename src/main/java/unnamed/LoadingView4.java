/*
 * Callbacks for showing loading state, progress, errors and messages; implementers decide the
 * presentation.
 */
package unnamed;

/**
 * mvp loading view
 *
 */
public interface LoadingView4 {

  void showLoading();

  void hideLoading();

  void setProgress(int progress);

  void showError(String text, int errorCode);

  void showMessage(String text);

}
