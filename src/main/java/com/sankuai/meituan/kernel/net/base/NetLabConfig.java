/*
 * Keeps a type and payload parsed from the stored "netlab_key_value" entry and reloads them
 * whenever storage reports a change to that key. The constructor reads the Application from
 * NetContext, registers itself as a storage listener and loads once. Any missing or malformed
 * value falls back to the reset state of type -1 and an empty payload.
 */
package com.sankuai.meituan.kernel.net.base;

import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import unnamed.StorageListener;
import com.meituan.android.cipstorage.StorageScope;
import com.sankuai.meituan.kernel.net.utils.NetConfigUtils;

public class NetLabConfig implements StorageListener {

    private volatile String payload;

    public NetLabConfig() {
        CIPStorageCenter storage = NetConfigUtils.getStorageCenter(NetContext.getApplication());
        storage.registerCIPStorageChangeListener(this);
        load(storage);
    }

    @Override
    public void onValueChanged(String s, StorageScope cacheType, String s1) {
        CIPStorageCenter storage = CIPStorageCenter.instance(NetContext.getApplication(), s);
        if ("netlab_key_value".equals(s1)) {
            load(storage);
        }
    }

    @Override
    public void onValueRemoved(String s, StorageScope cacheType) {
        // Any removal clears the values.
        reset();
    }

    public boolean isValid(int type, String payload) {
        if (payload == null) {
            return false;
        }
        // Valid means a parsed type other than the -1 reset marker and a non-empty payload.
        return type != -1 && !TextUtils.equals(payload, "");
    }

    private volatile int type;

    public synchronized int getType() {
        return type;
    }

    public synchronized String getPayload() {
        return payload;
    }

    private synchronized void load(CIPStorageCenter storage) {

        String value = storage.getString("netlab_key_value", null);

        if (!TextUtils.isEmpty(value)) {
            String array[] = value.split("_");
            // Needs exactly one underscore: "3_abc" gives type 3 and payload "abc", while "3_a_b"
            // has three parts and "3_" has one because split drops the trailing empty part, so
            // both reset.
            if (array.length != 2) {
                reset();
            } else {
                try {
                    int type = Integer.valueOf(array[0]);

                    // Type and payload are written together under the object lock.
                    this.type = type;
                    this.payload = array[1];
                } catch (NumberFormatException e) {
                    reset();
                }
            }
        } else {
            reset();
        }
    }

    private synchronized void reset() {
        this.type = -1;
        this.payload = "";
    }

    public boolean isNetLabType(int type) {
        return type == 8;
    }
}
