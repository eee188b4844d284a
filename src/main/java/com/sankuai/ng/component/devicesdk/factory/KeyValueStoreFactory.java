/*
 * Holds the static KeyValueStore that callers get through getStore. It starts as a do-nothing
 * store, and setStore replaces it. setStore rejects null with a RuntimeException, so getStore
 * never returns null.
 */
package com.sankuai.ng.component.devicesdk.factory;

import com.sankuai.ng.component.devicesdk.common.KeyValueStore;

public class KeyValueStoreFactory {

    private static KeyValueStore store = new DefaultKeyValueStore();

    public static void setStore(KeyValueStore store) {
        if (store == null) {
            throw new RuntimeException("IFileManager is null");
        } else {
            KeyValueStoreFactory.store = store;
        }
    }

    public static KeyValueStore getStore() {
        return store;
    }

    /**
     * 默认的空实现
     */
    private static class DefaultKeyValueStore implements KeyValueStore {

        /**
         * Writes are discarded, so data put before setStore is called is lost rather than carried
         * into the real store.
         */
        @Override
        public void putString2(String key, String value) {

        }

        @Override
        public String getString(String key, String defaultValue) {
            // With no store installed, every read returns the caller's default; for example,
            // getString(key, "x") yields "x".
            return defaultValue;
        }

        @Override
        public void putInt2(String key, int value) {

        }

        @Override
        public int getInt(String key, int defaultValue) {
            return defaultValue;
        }

        @Override
        public void putBoolean2(String key, boolean value) {

        }

        @Override
        public void remove2(String key) {

        }


    }
}
