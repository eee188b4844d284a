/*
 * Adapts HornCallback to HornCache: each change notification goes unchanged to the delegate's
 * onConfigFetched, and instances come only from create because the constructor is private.
 */
package unnamed;

import com.meituan.android.common.horn.HornCallback;

final class HornChangeAdapter implements HornCallback {

    private final HornCache delegate;


    private HornChangeAdapter(HornCache delegate) {
        this.delegate = delegate;
    }


    public static HornCallback create(HornCache delegate) {
        return new HornChangeAdapter(delegate);
    }


    @Override
    public void onChanged(boolean b, String s) {
        delegate.onConfigFetched(b, s);
    }

}
