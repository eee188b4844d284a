/*
 * Enum singleton handing out one Cip store implementation for each store interface. Each store
 * sits in its own holder class, so it is built only when its getter is first called. JVM class
 * initialization guarantees a single instance per store without explicit locking.
 */
package com.meituan.epassport.base.datastore.cip;

import unnamed.AccountStore;
import unnamed.DataStoreFactory;
import unnamed.HistoryAccountStore;
import unnamed.LoginHistoryAccountStore;
import unnamed.RelatedAccountStore;
import unnamed.VersionStore;

public enum CipDataStoreFactory implements DataStoreFactory {
    INSTANCE;

    @Override
    public AccountStore getAccountStore() {
        return AccountStoreHolder.instance;
    }

    @Override
    public HistoryAccountStore getHistoryAccountStore() {
        return HistoryAccountStoreHolder.instance;
    }

    @Override
    public LoginHistoryAccountStore getLoginHistoryAccountStore() {
        return LoginHistoryAccountStoreHolder.instance;
    }

    @Override
    public RelatedAccountStore getRelatedAccountStore() {
        return RelatedAccountStoreHolder.instance;
    }

    @Override
    public VersionStore getVersionStore() {
        return VersionStoreHolder.instance;
    }

    /**
     * This class is loaded, and so the store constructed, on the first getAccountStore call; the
     * other holders follow the same pattern for their own getters.
     */
    private static class AccountStoreHolder {
        static AccountStore instance = new CipAccountStore();
    }

    private static class HistoryAccountStoreHolder {
        static HistoryAccountStore instance = new CipHistoryAccountStore();
    }

    private static class LoginHistoryAccountStoreHolder {
        static LoginHistoryAccountStore instance = new CipLoginHistoryAccountStore();
    }

    private static class RelatedAccountStoreHolder {
        static RelatedAccountStore instance = new CipRelatedAccountStore();
    }

    private static class VersionStoreHolder {
        static VersionStore instance = new CipVersionStore();
    }
}
