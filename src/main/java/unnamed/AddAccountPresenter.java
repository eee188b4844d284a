package unnamed;

/**
 * Presenter contract of the add-account page, implemented by LoginPresenter5.
 */
public interface AddAccountPresenter {

    void login(String username, String password);

    void onDestroy();
}
