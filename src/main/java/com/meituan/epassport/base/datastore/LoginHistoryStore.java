/*
 * Persists the recent-login list as a single JSON string.
 */
package com.meituan.epassport.base.datastore;

public interface LoginHistoryStore extends StoreLifecycle {

    void saveLoginHistoryJson(String loginAccountListJson);

    String getLoginHistoryJson();
}
