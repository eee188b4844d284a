package unnamed;

/**
 * The page that holds the two binding forms (account and mobile) and switches between them when
 * a form asks for the other one.
 */
public interface BindListener {

    /** Shows the account-binding form. */
    void showAccountBind();

    /** Shows the mobile-binding form. */
    void showMobileBind();
}
