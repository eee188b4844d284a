package unnamed;

/**
 * An account name used before on this device, as the account log-in view's drop-down lists it;
 * picking one fills the account field.
 */
public class HistoryAccount implements Named {

    private final String accountName;

    public HistoryAccount(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    /**
     * The drop-down shows the account name.
     */
    @Override
    public String getName() {
        return accountName;
    }
}
