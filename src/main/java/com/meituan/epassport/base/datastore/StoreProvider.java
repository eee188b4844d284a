package com.meituan.epassport.base.datastore;

/**
 * Supplies the individual stores backing {@link AccountStore}.
 */
public interface StoreProvider {

    /**
     * AccountStore calls this on every access rather than keeping the result.
     */
    AccountFieldStore getAccountFieldStore();

    LoginHistoryStore getLoginHistoryStore();

    HistoryAccountStore getHistoryAccountStore();

    UserStore getUserStore();

    SecuritySettingsStore getSecuritySettingsStore();
}
