/*
 * Stores HistoryAccountInfo entries by login, with lookup and removal by the same key.
 */
package com.meituan.epassport.base.datastore;

public interface HistoryAccountStore extends StoreLifecycle {
    HistoryAccountInfo getHistoryAccount(String newLogin);

    void putHistoryAccount(String newLogin, HistoryAccountInfo historyAccountInfo);

    void removeHistoryAccount(String login);
}
