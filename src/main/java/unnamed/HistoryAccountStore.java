/*
 * Stores each history account's password in a named preferences store, keyed by mobile number;
 * only the password is written, and the number is joined back in on read. The range runs from the
 * current login type to 1, a start of 0 migrates an older preferences file, and the current end is
 * saved as the login fail count.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.epassport.base.datastore.HistoryAccountInfo;

public class HistoryAccountStore extends CipSharedPreferences2 implements HistoryAccountRepository {

    HistoryAccountStore() {
        super("epassport_cip_history_account");
    }

    @Override
    public int getRangeStart() {
        return AccountManager.getLoginType();
    }

    @Override
    public int getRangeEnd() {
        return 1;
    }

    @Override
    public void onRangeChanged(int start, int end) {
        if (start == 0) {
            migrateSharedPreferences("sp_epassport_history_account");
        }

    }

    @Override
    public void saveHistoryAccount(String mobileNum, @NonNull HistoryAccountInfo account) {
        storage.setString(mobileNum, account.getPassword());
    }

    @Override
    public HistoryAccountInfo getHistoryAccount(String mobileNum) {
        // An unknown number yields an account with an empty password rather than null.
        final String password = storage.getString(mobileNum, "");
        return new HistoryAccountInfo(mobileNum, password);
    }

    @Override
    public void removeHistoryAccount(String mobileNum) {
        storage.remove(mobileNum);
    }

    @Override
    public void setCurrentEnd(int end) {
        AccountManager.setLoginFailCount(end);
    }
}
