package unnamed;

import com.meituan.epassport.base.datastore.HistoryAccountInfo;
import com.sankuai.ng.business.epassport.common.AccountType;

import java.util.ArrayList;
import java.util.List;

/**
 * The log-in names used before, as the log-in SDK keeps them (latest first, at most five), for the
 * account field's drop-down.
 */
public class AccountHistory {

    private final AccountType type;

    private AccountHistory(AccountType type) {
        this.type = type;
    }

    /**
     * The history of one kind of log-in.
     */
    public static AccountHistory forType(AccountType type) {
        return new AccountHistory(type);
    }

    /**
     * The names used before in this kind of log-in; never null. Only the account (passport)
     * log-in keeps a history.
     */
    public List<String> getAccounts() {
        if (type != AccountType.EPASSPORT_ENVIRONMENT) {
            return new ArrayList<>();
        }
        return getSavedAccounts();
    }

    /**
     * The names used before in the account log-in; never null.
     */
    public static List<String> getSavedAccounts() {
        List<String> accounts = AccountManager.getAllHistoryAccounts();
        return accounts == null ? new ArrayList<>() : accounts;
    }

    /**
     * Same as {@link #getSavedAccounts()}.
     */
    public static List<String> getHistoryAccounts() {
        return getSavedAccounts();
    }

    /**
     * What the SDK keeps about one name used before (its display name), or null.
     */
    public static HistoryAccountInfo getHistoryAccountInfo(String login) {
        return AccountManager.getHistoryAccount(login);
    }
}
