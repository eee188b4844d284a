/*
 * Static facade over the stores from CipStoreProvider. It copies the active account's profile,
 * token and need-change flags between the account field store and TokenBaseModel or User objects.
 * It keeps per-login User snapshots for switching accounts and records a most-recent-first login
 * history of at most five names as JSON. Other calls are forwarded to the history-account and
 * security settings stores. The save methods that write many fields end with commit; the
 * single-field setters do not call commit.
 */
package com.meituan.epassport.base.datastore;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.epassport.base.datastore.cip.CipStoreProvider;
import com.meituan.epassport.base.network.model.AccessToken;
import com.meituan.epassport.base.network.model.AccountInfo;
import com.meituan.epassport.base.network.model.NeedChangeModel;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.utils.EpassportLogger;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Static access to the stored account data, backed by {@link CipStoreProvider}.
 */
public class AccountStore {

    /**
     * Every method goes through this provider, so replacing it changes where all account data is
     * read and written.
     */
    private static StoreProvider storeProvider = CipStoreProvider.INSTANCE;

    public static String getLogin2() {
        return storeProvider.getAccountFieldStore().getLoginName();
    }

    public static String getAccessToken() {
        return storeProvider.getAccountFieldStore().getAccessToken();
    }

    public static String getRefreshToken() {
        return storeProvider.getAccountFieldStore().getRefreshToken();
    }

    public static String getName() {
        return storeProvider.getAccountFieldStore().getUserName();
    }

    public static String getContact() {
        return storeProvider.getAccountFieldStore().getContact();
    }

    public static String getMaskMobile() {
        return storeProvider.getAccountFieldStore().getMaskMobile();
    }

    public static List<Integer> getBgSources() {
        return storeProvider.getAccountFieldStore().getBgSources();
    }

    public static int getRefreshIn() {
        return storeProvider.getAccountFieldStore().getRefreshIn();
    }

    public static int getExpireIn() {
        return storeProvider.getAccountFieldStore().getExpireIn();
    }

    /**
     * The single-field setters write without calling commit, unlike saveTokenModel and saveUser.
     */
    public static void setLogin(String login) {
        storeProvider.getAccountFieldStore().setLoginName(login);
    }

    public static void setName(String name) {
        storeProvider.getAccountFieldStore().setUserName(name);
    }

    public static void setAccessToken(String accessToken) {
        storeProvider.getAccountFieldStore().setAccessToken(accessToken);
    }

    /**
     * There is no null check, so a null argument throws NullPointerException before any field is
     * written; commit is not called.
     */
    public static void saveAccessToken(AccessToken accessToken) {
        AccountFieldStore store = storeProvider.getAccountFieldStore();
        store.setAccessToken(accessToken.getAccessToken());
        store.setRefreshToken(accessToken.getRefreshToken());
        store.setExpireIn(accessToken.getExpireIn());
        store.setRefreshIn(accessToken.getRefreshIn());
    }

    /**
     * Each of the three parts is written only if present, so a model without a NeedChangeModel
     * leaves the stored flags as they were. One commit at the end covers all written parts.
     */
    public static void saveTokenModel(TokenBaseModel tokenModel) {
        if (tokenModel == null) {
            return;
        }
        AccountFieldStore store = storeProvider.getAccountFieldStore();

        AccountInfo acct = tokenModel.getBizAcct();
        if (acct != null) {
            store.setBizAcctId(acct.getId());
            store.setLoginName(acct.getLogin());
            store.setMaskMobile(acct.getMaskMobile());
            store.setUserName(acct.getName());
            store.setContact(acct.getContact());
            store.setBgSources(acct.getBgSources());

            // Moves this login to the front of the recent-login list. That list lives in a
            // separate store and is not part of the commit below.
            saveLoginHistory(acct.getLogin());
        }

        AccessToken accessToken = tokenModel.getAccessToken();
        if (accessToken != null) {
            store.setAccessToken(accessToken.getAccessToken());
            store.setRefreshToken(accessToken.getRefreshToken());
            store.setExpireIn(accessToken.getExpireIn());
            store.setRefreshIn(accessToken.getRefreshIn());
        }

        NeedChangeModel needChange = tokenModel.getNeedChange();
        if (needChange != null) {
            store.setNeedChangePassword(needChange.isNeedChangePassword());
            store.setNeedChangeLogin(needChange.isNeedChangeLogin());
            store.setNeedChangeName(needChange.isNeedChangeName());
            store.setNeedChangeContact(needChange.isNeedChangeContact());
            store.setNeedBindMobile(needChange.isNeedBindMobile());
            store.setNeedChangeRepetition(needChange.isNeedChangeRepetition());
        }

        store.commit();
    }

    /**
     * Unlike saveTokenModel, every profile and token field is overwritten and the need-change
     * flags are not touched. The login history is updated after the commit.
     */
    public static void saveUser(User user) {
        if (user == null) {
            return;
        }
        AccountFieldStore store = storeProvider.getAccountFieldStore();

        store.setBizAcctId(user.getBizAcctId());
        store.setLoginName(user.getLogin());
        store.setMaskMobile(user.getMaskMobile());
        store.setUserName(user.getName());
        store.setContact(user.getContact());
        store.setBgSources(user.getBgSources());

        store.setAccessToken(user.getAccessToken());
        store.setRefreshToken(user.getRefreshToken());
        store.setExpireIn(user.getExpireIn());
        store.setRefreshIn(user.getRefreshIn());

        store.commit();
        saveLoginHistory(user.getLogin());
    }

    /**
     * Always builds a complete model with non-null parts from whatever the store holds, even after
     * clearAccount.
     */
    public static TokenBaseModel getTokenModel() {
        AccountFieldStore store = storeProvider.getAccountFieldStore();

        AccountInfo info = new AccountInfo();
        info.setId(store.getBizAcctId());
        info.setLogin(store.getLoginName());
        info.setMaskMobile(store.getMaskMobile());
        info.setName(store.getUserName());
        info.setContact(store.getContact());
        info.setBgSources(store.getBgSources());

        AccessToken token = new AccessToken(store.getAccessToken(), store.getRefreshToken(), store.getExpireIn(), store.getRefreshIn());

        NeedChangeModel change = new NeedChangeModel();
        change.setNeedChangePassword(store.isNeedChangePassword());
        change.setNeedChangeLogin(store.isNeedChangeLogin());
        change.setNeedChangeName(store.isNeedChangeName());
        change.setNeedChangeContact(store.isNeedChangeContact());
        change.setNeedBindMobile(store.isNeedBindMobile());
        change.setNeedChangeRepetition(store.isNeedChangeRepetition());

        TokenBaseModel model = new TokenBaseModel();
        model.setBizAcct(info);
        model.setAccessToken(token);
        model.setNeedChange(change);
        return model;
    }

    /**
     * Reads the same profile and token fields that saveUser writes; User carries no need-change
     * flags.
     */
    public static User getUser() {
        User user = new User();
        AccountFieldStore store = storeProvider.getAccountFieldStore();

        user.setBizAcctId(store.getBizAcctId());
        user.setLogin(store.getLoginName());
        user.setMaskMobile(store.getMaskMobile());
        user.setName(store.getUserName());
        user.setContact(store.getContact());
        user.setBgSources(store.getBgSources());

        user.setAccessToken(store.getAccessToken());
        user.setRefreshToken(store.getRefreshToken());
        user.setExpireIn(store.getExpireIn());
        user.setRefreshIn(store.getRefreshIn());
        return user;
    }

    /**
     * Models with no account or an empty login are skipped, because the login is the key in the
     * user store; a null tokenModel throws.
     */
    public static void saveTokenModelByLogin(TokenBaseModel tokenModel) {
        String login = tokenModel.getBizAcct() != null? tokenModel.getBizAcct().getLogin() : null;
        if (TextUtils.isEmpty(login)) {
            return;
        }
        storeProvider.getUserStore().putTokenModel(login, tokenModel);
    }

    public static void saveUserByLogin(User user) {
        storeProvider.getUserStore().putUser(user.getLogin(), user);
    }

    public static User getUserByLogin(String login) {
        return storeProvider.getUserStore().getUser(login);
    }

    public static void removeUser(String login) {
        storeProvider.getUserStore().removeUser(login);
    }

    /**
     * Adds the active account, built by getUser, under its login, so the result includes it even
     * if it was never saved by login. It replaces any snapshot with the same key.
     */
    public static Map<String,User> getAllUsers(){
        Map<String, User> allUsers = storeProvider.getUserStore().getAllUsers();
        User user = getUser();
        allUsers.put(user.getLogin(), user);
        return allUsers;
    }

    /**
     * Order matters: the active account is stored as a snapshot under its login first, and only
     * then does the given user become the active account. Reversed, getUser would read the new
     * user and the old account would be lost.
     */
    public static void switchUser(User user) {
        //save current user
        saveUserByLogin(getUser());
        //save new user
        saveUser(user);
    }

    public static HistoryAccountInfo getHistoryAccount(String phone) {
        return storeProvider.getHistoryAccountStore().getHistoryAccount(phone);
    }

    /**
     * The phone string is both the key and the first field of the stored entry.
     */
    public static void saveHistoryAccount(String newphone, String password) {
        HistoryAccountInfo historyAccountInfo = new HistoryAccountInfo(newphone, password);
        storeProvider.getHistoryAccountStore().putHistoryAccount(newphone, historyAccountInfo);
    }

    public static void removeHistoryAccount(String oldLogin) {
        storeProvider.getHistoryAccountStore().removeHistoryAccount(oldLogin);
    }

    public static void saveLoginHistory(String loginAccount) {

        if (TextUtils.isEmpty(loginAccount)) { // if login account is Empty don't add to history
            return;
        }

        // Stored as a JSON array of strings. Gson returns null for an absent or empty string,
        // which is handled below.
        String jsonArray = storeProvider.getLoginHistoryStore().getLoginHistoryJson();

        Gson gson = new Gson();

        Type type = new TypeToken<List<String>>() {}.getType();

        try {
            List<String> loginAccountList = gson.fromJson(jsonArray, type);

            if (loginAccountList == null) {
                loginAccountList = new LinkedList<>();
            }

            // Removing it first moves a repeated login to the front instead of listing it twice.
            if (loginAccountList.contains(loginAccount)) {
                loginAccountList.remove(loginAccount);
            }

            loginAccountList.add(0, loginAccount);

            // Keeps only the five newest. With [a,b,c,d,e] stored, logging in as "f" gives
            // [f,a,b,c,d], and logging in as "c" gives [c,a,b,d,e].
            String json = gson.toJson(loginAccountList.size() > 5 ? loginAccountList.subList(0, 5) : loginAccountList);
            storeProvider.getLoginHistoryStore().saveLoginHistoryJson(json);
        } catch (Exception e) {
            EpassportLogger.logError("saveLoginAccountToHistory", e);
        }
    }

    public static List<String> getLoginHistory() {
        String jsonArray = storeProvider.getLoginHistoryStore().getLoginHistoryJson();
        // Returns null, not an empty list, when nothing is stored or the JSON cannot be parsed.
        if (TextUtils.isEmpty(jsonArray)) {
            return null;
        }
        Type type = new TypeToken<List<String>>() {}.getType();
        try {
            List<String> loginAccountList = new Gson().fromJson(jsonArray, type);
            return loginAccountList;
        } catch (Exception e) {
            EpassportLogger.logError("getAllHistoryAccounts", e);
        }
        return null;
    }

    /**
     * Clears only the active account fields; per-login users, login history and security settings
     * stay.
     */
    public static void clearAccount() {
        storeProvider.getAccountFieldStore().clear();
    }

    public static void clearUsers() {
        storeProvider.getUserStore().clear();
    }

    /**
     * Security settings pass straight through to their store, without commit.
     */
    public static int getSecurityLevel() {
        return storeProvider.getSecuritySettingsStore().getSecurityLevel();
    }

    public static void setSecurityLevel(int securityLevel) {
        storeProvider.getSecuritySettingsStore().setSecurityLevel(securityLevel);
    }

    public static int getLoginFailCount() {
        return storeProvider.getSecuritySettingsStore().getLoginFailCount();
    }

    public static void setLoginFailCount(int loginFailCount) {
        storeProvider.getSecuritySettingsStore().setLoginFailCount(loginFailCount);
    }

    public static int getLockDuration() {
        return storeProvider.getSecuritySettingsStore().getLockDuration();
    }

    public static void setLockDuration(int lockDuration) {
        storeProvider.getSecuritySettingsStore().setLockDuration(lockDuration);
    }

    public static int getRetryInterval() {
        return storeProvider.getSecuritySettingsStore().getRetryInterval();
    }

    public static void setRetryInterval(int retryInterval) {
        storeProvider.getSecuritySettingsStore().setRetryInterval(retryInterval);
    }
}
