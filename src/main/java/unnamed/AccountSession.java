package unnamed;

/**
 * The kind of account that is logged in. The log-in page stores it as the log-in type (1 after an
 * epassport log-in, 2 after an enterprise log-in), the same numbers as AccountType's values.
 */
public final class AccountSession {

    private AccountSession() {
    }

    /**
     * Returns the type of the logged-in account, or null when no log-in type is stored yet.
     */
    public static AccountType getAccountType() {
        int loginType = AccountManager.getLoginType();
        for (AccountType type : AccountType.values()) {
            if (type.getValue() == loginType) {
                return type;
            }
        }
        return null;
    }
}
