package unnamed;

import android.support.annotation.NonNull;

public class DelegateWrapper {
    private BoundsProvider delegate;

    public DelegateWrapper(@NonNull BoundsProvider delegate) {
        this.delegate = delegate;
    }

    /**
     * Queries the delegate on every call. No bounds are kept here.
     */
    public LatLngBounds getDelegateValue() {
        return this.delegate.getBounds();
    }
}
