/*
 * Stores the signed-in account's session data in the key-value storage named
 * "epassport_cip_account", which PrefsBase exposes as `storage`. The data covers login, name,
 * contact, masked mobile, tokens, expiry times, a background-source list and several "need change"
 * flags. Every getter falls back to false, 0 or "" when its key is absent. Only the account token
 * is passed through encrypt/decrypt; all other values are written as given. The range methods are
 * not backed by this storage: they read and write login state in AccountManager, and range 0
 * triggers migration of the older "account_manager_sp" preferences.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountCipStore extends PrefsBase implements UserPreferences {


    AccountCipStore() {
        super("epassport_cip_account");
    }

    @Override
    public void onRangeChanged(int from, int to) {
        // Only a change starting at 0 does anything, and `to` is never read. A change from 1, for
        // example, returns at once.
        if (from != 0) {
            return;
        }
        // The returned history is discarded; the call runs before the old preferences are handed
        // to migrateSharedPreferences.
        AccountManager.getAllHistoryAccounts();
        migrateSharedPreferences("account_manager_sp");
    }

    @Override
    public boolean isNeedChangeContact() {
        return this.storage.getBoolean("need_change_contact", false);
    }

    @Override
    public int getRangeEnd() {
        // The end of the range is fixed at 1, while the start comes from AccountManager.
        return 1;
    }

    @Override
    public void setNeedChangeRepetition(boolean needChangeRepetition) {
        this.storage.setBoolean("need_change_repetition", needChangeRepetition);
    }

    @Override
    public boolean isNeedBindMobile() {
        return this.storage.getBoolean("need_bind_mobile", false);
    }

    @Override
    public int getRangeStart() {
        // The start is the login failure count held by AccountManager, not a value kept in this
        // storage.
        return AccountManager.getLoginFailCount();
    }

    @Override
    public void setAccountContact(String contact) {
        this.storage.setString("account_contact", contact);
    }

    @Override
    public boolean isNeedChangeRepetition() {
        return this.storage.getBoolean("need_change_repetition", false);
    }

    @Override
    public List<Integer> getBgSourceList() {
        String json = this.storage.getString("bg_source_list", "");
        // An absent or empty entry skips decoding and returns this new mutable empty list.
        List list = new ArrayList();
        if (!TextUtils.isEmpty(json)) {
            list = (List) SmsParamUtils.decode(json, new TypeToken<List<Integer>>() {
            }.getType());
        }
        // A decode that yields null is turned into the immutable Collections.emptyList(), so
        // callers never get null but must not add to the result.
        if (list == null) {
            return Collections.emptyList();
        }

        return list;
    }

    @Override
    public void setBgSourceList(List<Integer> sources) {
        // The list is stored as an encoded string under the same key that getBgSourceList decodes
        // with a List<Integer> TypeToken.
        this.storage.setString("bg_source_list", SmsParamUtils.encode(sources));
    }

    @Override
    public void setAccountId(int accountId) {
        this.storage.setInteger("account_id", accountId);
    }

    @Override
    public void setCurrentEnd(int end) {
        // Nothing is written to this storage; the value goes straight to AccountManager as the
        // login type.
        AccountManager.setLoginType(end);
    }


    @Override
    public String getRefreshToken() {
        return this.storage.getString("refresh_token", "");
    }

    @Override
    public void setNeedChangeContact(boolean needChangeContact) {
        this.storage.setBoolean("need_change_contact", needChangeContact);
    }

    @Override
    public boolean isNeedChangeLogin() {
        return this.storage.getBoolean("need_change_login", false);
    }

    @Override
    public void setName(String name) {
        this.storage.setString("account_name", name);
    }

    @Override
    public boolean isNeedChangeName() {
        return this.storage.getBoolean("need_change_name", false);
    }

    @Override
    public void setExpireIn(int expireIn) {
        this.storage.setInteger("expire_in", expireIn);
    }

    @Override
    public void setNeedBindMobile(boolean needBindMobile) {
        this.storage.setBoolean("need_bind_mobile", needBindMobile);
    }

    @Override
    public void setNeedChangeLogin(boolean needChangeLogin) {
        this.storage.setBoolean("need_change_login", needChangeLogin);
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        this.storage.setString("refresh_token", refreshToken);
    }

    @Override
    public boolean isNeedChangePassword() {
        return this.storage.getBoolean("need_change_password", false);
    }

    @Override
    public String getAccountLogin() {
        return this.storage.getString("account_login", "");
    }

    @Override
    public int getAccountId() {
        return this.storage.getInteger("account_id", 0);
    }

    @Override
    public void setAccountLogin(String login) {
        this.storage.setString("account_login", login);
    }

    @Override
    public String getAccountContact() {
        return this.storage.getString("account_contact", "");
    }

    @Override
    public String getAccountToken() {
        // The stored value is the encrypted form, so it is decrypted on each read; an absent key
        // passes the "" default to decrypt.
        return this.decrypt(this.storage.getString("account_token_encrypt", ""));
    }

    @Override
    public int getRefreshIn() {
        return this.storage.getInteger("refresh_in", 0);
    }

    @Override
    public void setNeedChangeName(boolean needChangeName) {
        this.storage.setBoolean("need_change_name", needChangeName);
    }

    @Override
    public void setAccountToken(String token) {
        // The token is encrypted before storage, unlike every other string here. Writing
        // account_token_encrypt by any other path would leave a value that getAccountToken cannot
        // decrypt.
        this.storage.setString("account_token_encrypt", this.encrypt(token));
    }

    @Override
    public void setRefreshIn(int refreshIn) {
        this.storage.setInteger("refresh_in", refreshIn);
    }

    @Override
    public int getExpireIn() {
        return this.storage.getInteger("expire_in", 0);
    }

    @Override
    public void setAccountMaskMobile(String maskMobile) {
        this.storage.setString("account_mask_mobile", maskMobile);
    }

    @Override
    public String getName() {
        return this.storage.getString("account_name", "");
    }

    @Override
    public void setNeedChangePassword(boolean needChangePassword) {
        this.storage.setBoolean("need_change_password", needChangePassword);
    }

    @Override
    public String getAccountMaskMobile() {
        return this.storage.getString("account_mask_mobile", "");
    }
}
