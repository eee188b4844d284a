/*
 * Adapts a HornCache to Horn's callback interface by passing each change's success flag and result
 * string straight to its onSkeletonFetched.
 */
package unnamed;

import com.meituan.android.common.horn.HornCallback;

final class ConfigChangeForwarder implements HornCallback {

    private final HornCache delegate;

    private ConfigChangeForwarder(HornCache delegate) {
        this.delegate = delegate;
    }

    public static HornCallback create(HornCache cache) {
        return new ConfigChangeForwarder(cache);
    }

    @Override
    public void onChanged(boolean success, String result) {
        delegate.onSkeletonFetched(success, result);
    }
}
