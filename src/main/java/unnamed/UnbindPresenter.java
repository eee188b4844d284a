package unnamed;

/**
 * Unbinds a third-party (WeChat) account from the logged-in account; destroyed with its page.
 */
public interface UnbindPresenter extends Destroyable {

    /** Unbinds WeChat from the account that the access token names. */
    void unbindWeChat(String accessToken);
}
