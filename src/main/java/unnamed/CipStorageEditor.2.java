/*
 * Gives a chained editor API over one named CIPStorageCenter instance. Each put call writes to the
 * storage at once and returns this same editor, so beginEdit and commit do no work.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

public class CipStorageEditor {

    CIPStorageCenter storage;

    public CipStorageEditor(Context context, String name) {
        storage = CIPStorageCenter.instance(context, name);
    }

    public CipStorageEditor putString(String key, String val) {
        storage.setString(key, val);
        return this;
    }

    public CipStorageEditor putBoolean(String key, boolean val) {
        storage.setBoolean(key,val);
        return this;
    }

    public CipStorageEditor putInteger(String key, int val) {
        storage.setInteger(key,val);
        return this;
    }

    public void commit() {
        // The setters write straight to the storage, so there is nothing left to apply.
    }

    /**
     * Returns this editor unchanged; no separate edit session is opened.
     */
    public CipStorageEditor beginEdit() {
        return this;
    }

}
