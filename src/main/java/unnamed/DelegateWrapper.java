/*
 * Holds a MapCenterProvider and answers value requests by returning the LatLngBounds that the
 * provider's getCenter call produces.
 */
package unnamed;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapCenterProvider;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

import android.support.annotation.NonNull;

public class DelegateWrapper {
    private MapCenterProvider delegate;

    public DelegateWrapper(@NonNull MapCenterProvider delegate) {
        this.delegate = delegate;
    }

    public LatLngBounds getDelegateValue() {
        return this.delegate.getCenter();
    }
}
