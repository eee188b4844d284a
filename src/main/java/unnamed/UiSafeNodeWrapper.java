/*
 * Wraps a delegate of type d: V stores each incoming value in lastValues[0] when that array
 * exists, then forwards non-null values to the delegate's r0 on the UI thread and to its V
 * otherwise.
 */
package unnamed;

import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.d;

public class UiSafeNodeWrapper extends d {
    private final d delegate;
    protected Object[] lastValues;

    public UiSafeNodeWrapper(d delegate, Object[] lastValues) {
        super(delegate);
        this.lastValues = lastValues;
        this.delegate = delegate;
    }

    @Override
    public void V(int i, Object obj) {
        if (this.lastValues != null) {
            this.lastValues[0] = obj;
        }
        // A null value is still recorded above but is never forwarded.
        if (obj != null) {
            if (UiThreadUtil.isOnUiThread()) {
                this.delegate.r0(i, obj);
            } else {
                this.delegate.V(i, obj);
            }
        }
    }
}
