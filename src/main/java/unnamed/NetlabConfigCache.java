/*
 * Caches an int id and a string value parsed from the stored "netlab_key_value" entry in the form
 * "<id>_<value>". It loads at construction and reloads when a change listener call names that key.
 * Missing or malformed entries, and any removal notice, reset the cache to id -1 and value "".
 * Both fields are volatile, so readers on other threads see the latest write.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageScope;

public class NetlabConfigCache implements StorageListener {
    private volatile int configId;
    private volatile String configValue;

    public NetlabConfigCache() {
        CIPStorageCenter storageCenter = StorageCenters.getStorage(AppRuntime.getContext());

        // The listener is registered before the first load, so a change that lands right after
        // loading is still delivered.
        storageCenter.registerCIPStorageChangeListener(this);
        loadConfig(storageCenter);
    }

    private void clearConfig() {
        this.configId = -1;
        this.configValue = "";
    }

    private void loadConfig(CIPStorageCenter storage) {
        String idAndValue = storage.getString("netlab_key_value", null);
        if (!TextUtils.isEmpty(idAndValue)) {
            // Exactly two parts are required: "3_abc" gives id 3 and value "abc", but "3_a_b"
            // splits into three parts and clears the cache.
            String[] items = idAndValue.split("_");
            if (items.length == 2) {
                try {
                    // A non-numeric id, or an empty one as in "_abc", throws NumberFormatException
                    // and clears both fields.
                    this.configId = Integer.valueOf(items[0]);
                    this.configValue = items[1];
                } catch (NumberFormatException ex) {
                    clearConfig();
                }
            } else {
                clearConfig();
            }
        } else {
            clearConfig();
        }
    }

    @Override
    public void onValueChanged(String storageName, StorageScope storageScope, String key) {
        // The storage is opened again by the name from the callback; changes to other keys are
        // ignored.
        CIPStorageCenter storage = CIPStorageCenter.instance(AppRuntime.getContext(), storageName);
        if ("netlab_key_value".equals(key)) {
            loadConfig(storage);
        }
    }

    @Override
    public void onValueRemoved(String storageName, StorageScope storageScope) {
        // Any removal notice clears the cache, whatever storage name it carries.
        clearConfig();
    }

    public int getConfigId() {
        return configId;
    }

    public String getConfigValue() {
        return configValue;
    }

    public boolean isEightType(int netlabId) {
        return netlabId == 8;
    }

    /**
     * Tests its arguments, not the cached fields: (-1, "x") and (2, "") are invalid, while (2,
     * "x") is valid.
     */
    public boolean isValidConfig(int configId, String configVal) {
        if (configVal == null) {
            return false;
        } else {
            return configId != -1 && !TextUtils.equals(configVal, "");
        }
    }
}
