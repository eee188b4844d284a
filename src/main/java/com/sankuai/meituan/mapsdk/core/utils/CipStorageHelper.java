/*
 * Keeps one process-wide CIPStorageCenter store, opened under a fixed business name, and offers
 * string put and get on it. Callers go through getInstance before reading or writing.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

public class CipStorageHelper {
    private static volatile CipStorageHelper instance;
    private CIPStorageCenter storage;

    private CipStorageHelper(Context context, String bizName) {
        storage = CIPStorageCenter.instance(context.getApplicationContext(), bizName, 2);
    }

    /**
     * 获取CipStorageHelper单例
     */
    public static CipStorageHelper getInstance(final Context context){
        // Double-checked locking: the volatile field lets later callers skip the lock, and only
        // the first call's context is ever used to open the store.
        if(instance == null) {
            synchronized (CipStorageHelper.class) {
                if (instance == null) {
                    instance = new CipStorageHelper(context, "map_mtmap_sdk");
                }
            }
        }

        return instance;
    }

    public void putString(String key, String value){
        storage.setString(key, value);
    }

    /**
     * 缺省为空字符串
     */
    public String getString(String key){
       return storage.getString(key,"");
    }

}
