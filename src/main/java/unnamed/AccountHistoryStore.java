/*
 * Keeps the login history list as one string under the "history_list" key in the named preferences
 * storage. Its range accessors read and write the account manager's password failure count
 * instead.
 */
package unnamed;


public class AccountHistoryStore extends CipStoragePreferences implements EditableText {

    AccountHistoryStore() {
        super("epassport_cip_login_history_account");
    }

    @Override
    public void onRangeChanged(int oldStart, int oldEnd) {
        // Only a change whose old start is zero triggers the call with the "account_manager_sp"
        // name.
        if (oldStart == 0) {
            com.meituan.android.cipstorage.v.k(this.storage, com.meituan.android.cipstorage.s.g, "account_manager_sp");
        }
    }

    @Override
    public int getRangeEnd() {
        return 1;
    }

    @Override
    public int getRangeStart() {
        return AccountManager.getPasswordFailCount();
    }

    @Override
    public void setCurrentEnd(int end) {
        AccountManager.setPasswordFailCount(end);
    }

    @Override
    public String getText() {
        return this.storage.getString("history_list", "");
    }

    @Override
    public void setText(String str) {
        this.storage.setString("history_list", str);
    }
}
