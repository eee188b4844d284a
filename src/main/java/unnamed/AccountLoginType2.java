/*
 * Lists four constants for account and mobile logins, alone or combined in either order.
 */
package unnamed;

public enum AccountLoginType2 {
    ACCOUNT,
    MOBILE,
    ACCOUNT_MOBILE,
    MOBILE_ACCOUNT
}
