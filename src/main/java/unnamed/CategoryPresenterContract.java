package unnamed;

/**
 * Presenter of the page that lists the ways to prove ownership when finding an account.
 */
public interface CategoryPresenterContract {

    /**
     * Loads the ways offered for the given request parameter (the account found) and hands them
     * to the page.
     */
    void loadCategory(String accountId);
}
