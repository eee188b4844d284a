package com.meituan.epassport.base.datastore.cip;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.epassport.base.datastore.AccountFieldStore;
import com.meituan.epassport.base.datastore.HistoryAccountInfo;
import com.meituan.epassport.base.datastore.HistoryAccountStore;
import com.meituan.epassport.base.datastore.LoginHistoryStore;
import com.meituan.epassport.base.datastore.SecuritySettingsStore;
import com.meituan.epassport.base.datastore.StoreLifecycle;
import com.meituan.epassport.base.datastore.StoreProvider;
import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.base.datastore.UserStore;
import com.meituan.epassport.base.network.model.AccessToken;
import com.meituan.epassport.base.network.model.AccountInfo;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PageNameHolder;

/**
 * The account stores of the log-in SDK, each kept in its own private preference file of the app.
 * Every write is applied at once, so commit() has nothing left to do.
 */
public enum CipStoreProvider implements StoreProvider {
    INSTANCE;

    private final AccountFieldStore accountFieldStore = new CipAccountFieldStore();

    private final LoginHistoryStore loginHistoryStore = new CipLoginHistoryStore();

    private final HistoryAccountStore historyAccountStore = new CipHistoryAccountStore();

    private final UserStore userStore = new CipUserStore();

    private final SecuritySettingsStore securitySettingsStore = new CipSecuritySettingsStore();

    @Override
    public AccountFieldStore getAccountFieldStore() {
        return accountFieldStore;
    }

    @Override
    public LoginHistoryStore getLoginHistoryStore() {
        return loginHistoryStore;
    }

    @Override
    public HistoryAccountStore getHistoryAccountStore() {
        return historyAccountStore;
    }

    @Override
    public UserStore getUserStore() {
        return userStore;
    }

    @Override
    public SecuritySettingsStore getSecuritySettingsStore() {
        return securitySettingsStore;
    }

    /**
     * A store backed by one preference file, looked up from the application on each access.
     */
    private abstract static class PrefsStore implements StoreLifecycle {

        private final String name;

        PrefsStore(String name) {
            this.name = name;
        }

        protected SharedPreferences prefs() {
            Context context = PageNameHolder.getContext();
            if (context == null) {
                throw new IllegalStateException("account store used before the application started");
            }
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        protected String getString(String key) {
            return prefs().getString(key, "");
        }

        protected void putString(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }

        protected int getInt(String key) {
            return prefs().getInt(key, 0);
        }

        protected void putInt(String key, int value) {
            prefs().edit().putInt(key, value).apply();
        }

        protected boolean getBoolean(String key) {
            return prefs().getBoolean(key, false);
        }

        protected void putBoolean(String key, boolean value) {
            prefs().edit().putBoolean(key, value).apply();
        }

        protected void remove(String key) {
            prefs().edit().remove(key).apply();
        }

        @Override
        public void clear() {
            prefs().edit().clear().apply();
        }

        @Override
        public void commit() {
            // every write is applied when it is made
        }
    }

    /**
     * Fields of the active account; unset values read back as "", 0, false or an empty list.
     */
    private static final class CipAccountFieldStore extends PrefsStore implements AccountFieldStore {

        CipAccountFieldStore() {
            super("epassport_cip_account");
        }

        @Override
        public int getBizAcctId() {
            return getInt("account_id");
        }

        @Override
        public void setBizAcctId(int bizAcctId) {
            putInt("account_id", bizAcctId);
        }

        @Override
        public String getLoginName() {
            return getString("account_login");
        }

        @Override
        public void setLoginName(String login) {
            putString("account_login", login);
        }

        @Override
        public String getMaskMobile() {
            return getString("account_mask_mobile");
        }

        @Override
        public void setMaskMobile(String maskMobile) {
            putString("account_mask_mobile", maskMobile);
        }

        @Override
        public String getUserName() {
            return getString("account_name");
        }

        @Override
        public void setUserName(String name) {
            putString("account_name", name);
        }

        @Override
        public String getContact() {
            return getString("account_contact");
        }

        @Override
        public void setContact(String contact) {
            putString("account_contact", contact);
        }

        @Override
        public List<Integer> getBgSources() {
            String json = getString("bg_source_list");
            List<Integer> list = TextUtils.isEmpty(json) ? null
                    : new Gson().<List<Integer>>fromJson(json, new TypeToken<List<Integer>>() {
                    }.getType());
            return list == null ? Collections.<Integer>emptyList() : list;
        }

        @Override
        public void setBgSources(List<Integer> biz) {
            putString("bg_source_list", new Gson().toJson(biz));
        }

        @Override
        public String getAccessToken() {
            return getString("account_token");
        }

        @Override
        public void setAccessToken(String accessToken) {
            putString("account_token", accessToken);
        }

        @Override
        public String getRefreshToken() {
            return getString("refresh_token");
        }

        @Override
        public void setRefreshToken(String refreshToken) {
            putString("refresh_token", refreshToken);
        }

        @Override
        public int getExpireIn() {
            return getInt("expire_in");
        }

        @Override
        public void setExpireIn(int expireIn) {
            putInt("expire_in", expireIn);
        }

        @Override
        public int getRefreshIn() {
            return getInt("refresh_in");
        }

        @Override
        public void setRefreshIn(int refreshIn) {
            putInt("refresh_in", refreshIn);
        }

        @Override
        public boolean isNeedChangePassword() {
            return getBoolean("need_change_password");
        }

        @Override
        public void setNeedChangePassword(boolean need) {
            putBoolean("need_change_password", need);
        }

        @Override
        public boolean isNeedChangeLogin() {
            return getBoolean("need_change_login");
        }

        @Override
        public void setNeedChangeLogin(boolean need) {
            putBoolean("need_change_login", need);
        }

        @Override
        public boolean isNeedChangeName() {
            return getBoolean("need_change_name");
        }

        @Override
        public void setNeedChangeName(boolean need) {
            putBoolean("need_change_name", need);
        }

        @Override
        public boolean isNeedChangeContact() {
            return getBoolean("need_change_contact");
        }

        @Override
        public void setNeedChangeContact(boolean need) {
            putBoolean("need_change_contact", need);
        }

        @Override
        public boolean isNeedBindMobile() {
            return getBoolean("need_bind_mobile");
        }

        @Override
        public void setNeedBindMobile(boolean need) {
            putBoolean("need_bind_mobile", need);
        }

        @Override
        public boolean isNeedChangeRepetition() {
            return getBoolean("need_change_repetition");
        }

        @Override
        public void setNeedChangeRepetition(boolean need) {
            putBoolean("need_change_repetition", need);
        }
    }

    /**
     * The JSON list of recent log-in names under "history_list".
     */
    private static final class CipLoginHistoryStore extends PrefsStore implements LoginHistoryStore {

        CipLoginHistoryStore() {
            super("epassport_cip_login_history_account");
        }

        @Override
        public void saveLoginHistoryJson(String loginAccountListJson) {
            putString("history_list", loginAccountListJson);
        }

        @Override
        public String getLoginHistoryJson() {
            return getString("history_list");
        }
    }

    /**
     * The saved password of each remembered log-in name, keyed by that name.
     */
    private static final class CipHistoryAccountStore extends PrefsStore implements HistoryAccountStore {

        CipHistoryAccountStore() {
            super("epassport_cip_history_account");
        }

        @Override
        public HistoryAccountInfo getHistoryAccount(String newLogin) {
            return new HistoryAccountInfo(newLogin, getString(newLogin));
        }

        @Override
        public void putHistoryAccount(String newLogin, HistoryAccountInfo historyAccountInfo) {
            putString(newLogin, historyAccountInfo.getPassword());
        }

        @Override
        public void removeHistoryAccount(String login) {
            remove(login);
        }
    }

    /**
     * Saved accounts as JSON, keyed by log-in name.
     */
    private static final class CipUserStore extends PrefsStore implements UserStore {

        private final Gson gson = new Gson();

        CipUserStore() {
            super("epassport_cip_user");
        }

        @Override
        public User getUser(String login) {
            String json = getString(login);
            return TextUtils.isEmpty(json) ? null : gson.fromJson(json, User.class);
        }

        @Override
        public void putUser(String login, User user) {
            putString(login, gson.toJson(user));
        }

        /**
         * Saves the account and token parts of the model as the user of that log-in name.
         */
        @Override
        public void putTokenModel(String login, TokenBaseModel tokenModel) {
            User user = new User();
            AccountInfo acct = tokenModel.getBizAcct();
            if (acct != null) {
                user.setBizAcctId(acct.getId());
                user.setLogin(acct.getLogin());
                user.setMaskMobile(acct.getMaskMobile());
                user.setName(acct.getName());
                user.setContact(acct.getContact());
                user.setBgSources(acct.getBgSources() == null ? null : new ArrayList<>(acct.getBgSources()));
            }
            AccessToken token = tokenModel.getAccessToken();
            if (token != null) {
                user.setAccessToken(token.getAccessToken());
                user.setRefreshToken(token.getRefreshToken());
                user.setExpireIn(token.getExpireIn());
                user.setRefreshIn(token.getRefreshIn());
            }
            putUser(login, user);
        }

        @Override
        public void removeUser(String login) {
            remove(login);
        }

        /**
         * A new modifiable map of every saved account.
         */
        @Override
        public Map<String, User> getAllUsers() {
            Map<String, User> users = new HashMap<>();
            for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
                if (entry.getValue() instanceof String) {
                    users.put(entry.getKey(), gson.fromJson((String) entry.getValue(), User.class));
                }
            }
            return users;
        }
    }

    /**
     * Security level, log-in failure count, lock duration and retry interval.
     */
    private static final class CipSecuritySettingsStore extends PrefsStore implements SecuritySettingsStore {

        CipSecuritySettingsStore() {
            super("epassport_cip_security_settings");
        }

        @Override
        public int getSecurityLevel() {
            return getInt("security_level");
        }

        @Override
        public void setSecurityLevel(int level) {
            putInt("security_level", level);
        }

        @Override
        public int getLoginFailCount() {
            return getInt("login_fail_count");
        }

        @Override
        public void setLoginFailCount(int loginFailCount) {
            putInt("login_fail_count", loginFailCount);
        }

        @Override
        public int getLockDuration() {
            return getInt("lock_duration");
        }

        @Override
        public void setLockDuration(int lockDuration) {
            putInt("lock_duration", lockDuration);
        }

        @Override
        public int getRetryInterval() {
            return getInt("retry_interval");
        }

        @Override
        public void setRetryInterval(int retryInterval) {
            putInt("retry_interval", retryInterval);
        }
    }
}
