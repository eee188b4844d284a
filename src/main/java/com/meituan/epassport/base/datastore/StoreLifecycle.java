package com.meituan.epassport.base.datastore;

/**
 * Definition of object lifecycle
 */
public interface StoreLifecycle {
    void clear();

    /**
     * AccountStore calls this after setting several fields.
     */
    void commit();
}
