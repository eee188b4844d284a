/*
 * A lazily created singleton, held by InstanceHolder, that reports whether a business name is
 * listed in the async player config.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.mtplayer.video.entity.MtPlayerAsyncConfig;

public class AsyncBusinessChecker {

    private volatile MtPlayerAsyncConfig asyncConfig;

    private AsyncBusinessChecker() {
    }

    public static AsyncBusinessChecker getInstance() {
        return AsyncBusinessChecker.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {

        private static final AsyncBusinessChecker INSTANCE = new AsyncBusinessChecker();
    }

    /**
     * Returns true only when the name is non-empty, a config exists with a non-empty business set,
     * asyncModeEnabled is on, and the set contains the name. An empty or null name returns false
     * before the lock is taken, and the lock is on the class object.
     */
    public boolean isAsyncBusiness(String business) {
        if (TextUtils.isEmpty(business)) {
            return false;
        }
        synchronized (AsyncBusinessChecker.class) {
            if (this.asyncConfig != null && !this.asyncConfig.businessSet.isEmpty()) {
                return this.asyncConfig.asyncModeEnabled && this.asyncConfig.businessSet.contains(business);
            } else {
                return false;
            }
        }
    }
}
