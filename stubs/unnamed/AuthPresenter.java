package unnamed;

/**
 * Presenter of the enterprise (account library) log-in; it reports to the {@link AuthCallback}
 * given at construction.
 */
public class AuthPresenter {

    private final AuthCallback callback;

    public AuthPresenter(AuthCallback callback) {
        this.callback = callback;
    }
}
