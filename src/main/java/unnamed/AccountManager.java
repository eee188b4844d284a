/*
 * Keeps the signed-in account's profile, tokens and change-required flags in one field store, plus
 * a cache of other accounts keyed by login, a login history list and per-account history entries,
 * all reached through one static store provider. Save methods copy data from User or
 * TokenBaseModel objects into the field store, and the getCurrent methods read it back and
 * assemble new objects on every call. Switching accounts moves the current fields into the user
 * cache before writing the new ones, and each saved login is also pushed to the front of the
 * history list. Login fail counters and login type are split between the security settings store
 * and LoginStatusStore.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.epassport.base.datastore.AccountFieldStore;
import com.meituan.epassport.base.datastore.HistoryAccountInfo;
import com.meituan.epassport.base.datastore.StoreProvider;
import com.meituan.epassport.base.datastore.User;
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
 * 账号数据管理类
 *
 * @see #saveUser(User)
 * @see #saveTokenInfo(TokenBaseModel)
 * @see #saveAccessToken(AccessToken)
 * @see #saveHistoryAccount(String, String)
 */
public class AccountManager {

    /**
     * Every method reads and writes through this one provider, so replacing it changes where all
     * account data lives.
     */
    private static StoreProvider store = CipStoreProvider.INSTANCE;

    //==================================================================================================================
    //                           Save multi-user & user related information
    //==================================================================================================================
    public static void cacheUser(@NonNull User user) {
        // Keyed by login, so caching a second User with the same login replaces the first; the
        // field store holding the current account is not touched.
        store.getUserStore().putUser(user.getLogin(), user);
    }


    /**
     * Overwrites the profile and token fields of the current account and leaves the
     * change-required flags as they were. A null user is ignored. After the commit the login is
     * moved to the front of the login history.
     */
    public static void saveUser(User user) {
        if(user == null) return;
        AccountFieldStore prefs = store.getAccountFieldStore();
        // user info
        prefs.setBizAcctId(user.getBizAcctId());
        prefs.setLoginName(user.getLogin());
        prefs.setMaskMobile(user.getMaskMobile());
        prefs.setUserName(user.getName());
        prefs.setContact(user.getContact());
        prefs.setBgSources(user.getBgSources());
        // token info
        prefs.setAccessToken(user.getAccessToken());
        prefs.setRefreshToken(user.getRefreshToken());
        prefs.setExpireIn(user.getExpireIn());
        prefs.setRefreshIn(user.getRefreshIn());
        prefs.commit();
        // history user
        saveLoginAccountToHistory(user.getLogin());
    }

    /**
     * Each section of the model is optional: only a non-null account, token or needChange part
     * overwrites its fields, and missing parts keep their stored values. For example, a model
     * carrying only a new AccessToken updates the four token fields and leaves login, name and
     * flags unchanged. One commit follows all three sections.
     */
    public static void saveTokenInfo(TokenBaseModel tokenBaseModel) {
        if(tokenBaseModel == null) return;
        AccountFieldStore prefs = store.getAccountFieldStore();
        // user info
        AccountInfo acctInfo = tokenBaseModel.getBizAcct();
        // The login is added to history only when account info is present.
        if(acctInfo != null) {
            prefs.setBizAcctId(acctInfo.getId());
            prefs.setLoginName(acctInfo.getLogin());
            prefs.setMaskMobile(acctInfo.getMaskMobile());
            prefs.setUserName(acctInfo.getName());
            prefs.setContact(acctInfo.getContact());
            prefs.setBgSources(acctInfo.getBgSources());
            // history user
            saveLoginAccountToHistory(acctInfo.getLogin());
        }
        // token info
        AccessToken token = tokenBaseModel.getAccessToken();
        if(token != null) {
            prefs.setAccessToken(token.getAccessToken());
            prefs.setRefreshToken(token.getRefreshToken());
            prefs.setExpireIn(token.getExpireIn());
            prefs.setRefreshIn(token.getRefreshIn());
        }
        // needChange info
        NeedChangeModel needChange = tokenBaseModel.getNeedChange();
        if(needChange != null) {
            prefs.setNeedChangePassword(needChange.isNeedChangePassword());
            prefs.setNeedChangeLogin(needChange.isNeedChangeLogin());
            prefs.setNeedChangeName(needChange.isNeedChangeName());
            prefs.setNeedChangeContact(needChange.isNeedChangeContact());
            prefs.setNeedBindMobile(needChange.isNeedBindMobile());
            prefs.setNeedChangeRepetition(needChange.isNeedChangeRepetition());
        }
        prefs.commit();

    }

    /**
     * Unlike the other save methods, the argument is not null-checked, so callers must pass a
     * non-null token.
     */
    public static void saveAccessToken(AccessToken accessToken) {
        AccountFieldStore prefs = store.getAccountFieldStore();
        prefs.setAccessToken(accessToken.getAccessToken());
        prefs.setRefreshToken(accessToken.getRefreshToken());
        prefs.setExpireIn(accessToken.getExpireIn());
        prefs.setRefreshIn(accessToken.getRefreshIn());
    }



    /**
     * Stored under the model's login; a model without bizAcct or with an empty login is dropped
     * because there is no key to store it under.
     */
    public static void cacheTokenModel(@NonNull TokenBaseModel tokenBaseModel) {
        String login = null;
        if (null != tokenBaseModel.getBizAcct()) {
            login = tokenBaseModel.getBizAcct().getLogin();
        }
        if (TextUtils.isEmpty(login)) {
            return;
        }
        store.getUserStore().putTokenModel(login, tokenBaseModel);
    }

    /**
     * 切换账号(缓存当前账号后保存新的账号)
     * @param user
     */
    public static void switchUser(User user) {
        // Must run before saveUser: saveUser overwrites the same fields, so the outgoing account
        // has to be read and cached first or it is lost.
        User currentUser = AccountManager.getCurrentUser();
        AccountManager.cacheUser(currentUser);
        AccountManager.saveUser(user);
    }

    /**
     * Keeps at most five logins, newest first, each once. Example: stored ["a","b","c","d","e"]
     * and login "c" give ["c","a","b","d","e"]; login "f" instead gives ["f","a","b","c","d"],
     * dropping "e". An empty login is ignored.
     */
    public static void saveLoginAccountToHistory(String login) {
        if(TextUtils.isEmpty(login)) return;
        String history = store.getLoginHistoryStore().getLoginHistoryJson();
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>(){}.getType();
        try {
            // Gson returns null for null or empty JSON, so the first save starts from a new list;
            // malformed JSON throws, is logged below, and the stored history is not rewritten.
            List<String> accountList = gson.fromJson(history, type);
            if (accountList == null) accountList = new LinkedList<String>();
            // Removing before reinserting at the head keeps each login in the list once.
            if (accountList.contains(login)) accountList.remove(login);
            accountList.add(0, login);
            // 只保留5个
            int size = Math.min(accountList.size(), 5);
            // The sublist is serialized at once, so only its first size entries are written.
            List<String> accounts = accountList.subList(0, size);
            String json = gson.toJson(accounts);
            store.getLoginHistoryStore().saveLoginHistoryJson(json);
        } catch (Exception e) {
            EpassportLogger.logException("saveLoginAccountToHistory", e);
        }
    }


    //===================== Query current user's login info ===================

    public static int getCurrentExpireIn() {
        return store.getAccountFieldStore().getExpireIn();
    }

    public static int getCurrentRefreshIn() {
        return store.getAccountFieldStore().getRefreshIn();
    }

    public static String getCurrentLogin() {
        return store.getAccountFieldStore().getLoginName();
    }

    public static String getCurrentName() {
        return store.getAccountFieldStore().getUserName();
    }

    public static String getCurrentMaskMobile() {
        return store.getAccountFieldStore().getMaskMobile();
    }

    public static String getCurrentRefreshToken() {
        return store.getAccountFieldStore().getRefreshToken();
    }

    public static String getCurrentAccessToken() {
        return store.getAccountFieldStore().getAccessToken();
    }

    public static String getCurrentContact() {
        return store.getAccountFieldStore().getContact();
    }


    /**
     * 获取当前使用用户<br>
     * 1. 取 UserPreferences 里面所有字段, 组装 User
     */
    public static User getCurrentUser() {
        // A new User is built on every call; the change-required flags are not part of it, so use
        // getCurrentTokenModel when they are needed.
        User user = new User();
        AccountFieldStore prefs = store.getAccountFieldStore();
        user.setBizAcctId(prefs.getBizAcctId());
        user.setLogin(prefs.getLoginName());
        user.setMaskMobile(prefs.getMaskMobile());
        user.setName(prefs.getUserName());
        user.setContact(prefs.getContact());
        user.setBgSources(prefs.getBgSources());

        user.setAccessToken(prefs.getAccessToken());
        user.setRefreshToken(prefs.getRefreshToken());
        user.setExpireIn(prefs.getExpireIn());
        user.setRefreshIn(prefs.getRefreshIn());
        return user;
    }

    /**
     * 取 UserPreferences 里面所有字段, 组装 TokenBaseModel
     * @return
     */
    public static TokenBaseModel getCurrentTokenModel() {
        // All three parts are always set, even when the store holds nothing, so a null check on
        // bizAcct or the token does not show that no account is stored.
        AccountFieldStore prefs = store.getAccountFieldStore();
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setId(prefs.getBizAcctId());
        accountInfo.setLogin(prefs.getLoginName());
        accountInfo.setMaskMobile(prefs.getMaskMobile());
        accountInfo.setName(prefs.getUserName());
        accountInfo.setContact(prefs.getContact());
        accountInfo.setBgSources(prefs.getBgSources());

        AccessToken accessToken = new AccessToken(
                        prefs.getAccessToken(),
                        prefs.getRefreshToken(),
                        prefs.getExpireIn(),
                        prefs.getRefreshIn());
        NeedChangeModel needChangeModel = new NeedChangeModel();
        needChangeModel.setNeedChangePassword(prefs.isNeedChangePassword());
        needChangeModel.setNeedChangeLogin(prefs.isNeedChangeLogin());
        needChangeModel.setNeedChangeName(prefs.isNeedChangeName());
        needChangeModel.setNeedChangeContact(prefs.isNeedChangeContact());
        needChangeModel.setNeedBindMobile(prefs.isNeedBindMobile());
        needChangeModel.setNeedChangeRepetition(prefs.isNeedChangeRepetition());

        TokenBaseModel tokenBaseModel = new TokenBaseModel();
        tokenBaseModel.setBizAcct(accountInfo);
        tokenBaseModel.setAccessToken(accessToken);
        tokenBaseModel.setNeedChange(needChangeModel);

        return tokenBaseModel;
    }


    public static List<Integer> getBizAcctIds() {
        return store.getAccountFieldStore().getBgSources();
    }

    // History account ===============================

    public static List<String> getAllHistoryAccounts() {
        String json = store.getLoginHistoryStore().getLoginHistoryJson();
        // Returns null, not an empty list, both when nothing is stored and when parsing fails;
        // otherwise the newest-first order written by saveLoginAccountToHistory.
        if (TextUtils.isEmpty(json)) return null;

        Type type = new TypeToken<List<String>>() {}.getType();
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            EpassportLogger.logException("getAllHistoryAccounts", e);
        }
        return null;
    }

    public static HistoryAccountInfo getHistoryAccount(String login) {
        return store.getHistoryAccountStore().getHistoryAccount(login);
    }

    public static void saveHistoryAccount(String login, String name){
        // Kept apart from the login history list: saving here does not reorder or trim that list,
        // and removeHistoryAccount does not remove the login from it.
        HistoryAccountInfo info = new HistoryAccountInfo(login, name);
        store.getHistoryAccountStore().putHistoryAccount(login, info);
    }

    public static void removeHistoryAccount(String login){
        store.getHistoryAccountStore().removeHistoryAccount(login);
    }

    //===================             Management           ========================

    public static void setLogin(String login) {
        store.getAccountFieldStore().setLoginName(login);
    }
    public static void setName(String name) {
        store.getAccountFieldStore().setUserName(name);
    }
    public static void setAccessToken(String token) {
        store.getAccountFieldStore().setAccessToken(token);
    }

    public static void clearCurrentUser() {
        AccountFieldStore prefs = store.getAccountFieldStore();
        // Clears only the current account's fields; cached users, login history and history
        // entries remain.
        prefs.clear();
    }

    public static void clearAllUsers() {
        // Clears only the cache of other accounts; the current account's fields are kept.
        store.getUserStore().clear();
    }

    public static User getUserByLogin(String login) {
        return store.getUserStore().getUser(login);
    }

    public static void removeUserByLogin(String login) {
        store.getUserStore().removeUser(login);
    }

    // Get all the users, including the current used user
    public static Map<String, User> getUserMap() {
        // The current account is put last, so it replaces any cached User with the same login.
        Map<String, User> users = store.getUserStore().getAllUsers();
        User currentUser = getCurrentUser();
        users.put(currentUser.getLogin(), currentUser);
        return users;
    }

    // Login status ===============================
    public static int getPasswordFailCount() {
        // Password and SMS fail counts and the login type live in LoginStatusStore, while the
        // login fail count below is kept in the provider's security settings store.
        return LoginStatusStore.INSTANCE.getPasswordFailCount();
    }
    public static int getLoginFailCount() {
        return store.getSecuritySettingsStore().getLoginFailCount();
    }
    public static int getSmsFailCount() {
        return LoginStatusStore.INSTANCE.getSmsFailCount();
    }
    public static void setPasswordFailCount(int passwordFailCount) {
        LoginStatusStore.INSTANCE.setPasswordFailCount(passwordFailCount);
    }
    public static void setLoginFailCount(int losePasswordFailCount) {
        store.getSecuritySettingsStore().setLoginFailCount(losePasswordFailCount);
    }
    public static void setSmsFailCount(int smsFailCount) {
        LoginStatusStore.INSTANCE.setSmsFailCount(smsFailCount);
    }

    public static int getLoginType() {
        return LoginStatusStore.INSTANCE.getLoginType();
    }
    public static void setLoginType(int loginType) {
        LoginStatusStore.INSTANCE.setLoginType(loginType);
    }

}
