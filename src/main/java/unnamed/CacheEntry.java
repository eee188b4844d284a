package unnamed;

/**
 * One entry of DataSourceCache: the request handler kept for a request type.
 */
public class CacheEntry {
    private final PassportLoginView loginView;

    public CacheEntry(PassportLoginView loginView) {
        this.loginView = loginView;
    }

    public PassportLoginView getLoginView() {
        return loginView;
    }
}
