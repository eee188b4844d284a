/*
 * Settings store backed by a CIPStorageCenter opened under the given name, with clear delegating
 * to that storage and flush doing nothing. migrateSharedPreferences copies an old
 * SharedPreferences file of the same name into the storage, then deletes the XML file on a
 * background thread. storage is assigned before applyRange runs in the constructor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.epassport.base.EPassportSdkManager;

import java.io.File;

public class CipSharedPreferences2 extends AbstractEpassportSettings {

    protected final CIPStorageCenter storage;

    public CipSharedPreferences2(String name) {
        // The mode argument is 2 when the SDK reports multi-process support, otherwise 1.
        storage = CIPStorageCenter.instance(EPassportSdkManager.getContext(), name, EPassportSdkManager.isSupportMultiProcess() ? 2 : 1);
        applyRange();
    }

    @Override
    public void clear() {
        storage.clearByDefaultConfig();
    }

    @SuppressLint("StaticFieldLeak")
    protected void migrateSharedPreferences(String name) {
        // Any Throwable from the copy or from starting the delete task is swallowed, so migration
        // never fails the caller.
        try {
            // 迁移到cip
            DebugLog.log(getClass().getSimpleName(), "sp 数据迁移到 cip");
            com.meituan.android.cipstorage.v.k(storage, com.meituan.android.cipstorage.s.g, name);
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // 删除sp
                    File file = new File(EPassportSdkManager.getContext().getFilesDir().getParent(),
                                         "shared_prefs/" + name + ".xml");
                    if (file.exists()) {
                        file.delete();
                    }
                    return null;
                }
            }.execute();
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void flush() {
        // not needed
    }
}
