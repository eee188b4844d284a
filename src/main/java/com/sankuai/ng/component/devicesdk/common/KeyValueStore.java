package com.sankuai.ng.component.devicesdk.common;

/**
 * 设备信息存储接口
 */
public interface KeyValueStore {

    /*
    *@param key  String
    *@param value String
    * */
    void putString2(String key, String value);

    /*
     *@param key  String
     * */
    String getString(String key, String defaultValue);

    /*
    *@param key  String
    * */
    void putInt2(String key, int value);

    /*
     *@param key  String
     * */
    int getInt(String key, int defaultValue);

    /*
    *@param key  String
    * */
    void putBoolean2(String key, boolean value);

    /**
     * DeviceSpUtil backs this with SharedPreferences; the default in KeyValueStoreFactory persists
     * nothing.
     */
    void remove2(String key);
}
