package unnamed;

/**
 * Change-password requests of the current account; the lifecycle calls follow the page.
 */
public interface PasswordPresenter {

    void modifyPassword(String oldPassword, String newPassword);

    void onHiddenChanged(boolean hidden);

    void onPause();

    void onDestroy();
}
