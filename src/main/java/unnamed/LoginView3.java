/*
 * Login screen contract adding loading, error, message and toast feedback.
 */
package unnamed;

public interface LoginView3 extends LoadingView3 {
    void hideLoading();
    void showError(Throwable error);
    void showMessage(String message);

    void showToast2(String text);
}
