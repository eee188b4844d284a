/*
 * Hands out the FingerprintManager kept by a static LazyHolder. Its create method builds the
 * manager from the app context, a new FingerprintConfig and the store created under the name
 * "default".
 */
package unnamed;

import com.meituan.android.common.fingerprint.FingerprintManager;

public class FingerprintManagerHolder {

    private volatile static LazyHolder<FingerprintManager> managerHolder = new LazyHolder<FingerprintManager>() {
        @Override protected FingerprintManager create() {
            return new FingerprintManager(AppContextHolder4.getAppContext(),
                    new FingerprintConfig(), StoreFactory.create("default"));
        }
    };

    public static FingerprintManager getFingerprintManager() {
        return managerHolder.get();
    }

}
