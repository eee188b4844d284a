package unnamed;

import android.content.Context;
import android.location.LocationManager;

import com.meituan.android.privacy.interfaces.LocationProxy;

/**
 * The installer's location proxy: holds the system LocationManager. A failed lookup is swallowed
 * and leaves it null, as in SystemLocationProvider.
 */
public class LocationProxyImpl extends ContextHolder2 implements LocationProxy {
    private LocationManager locationManager;

    public LocationProxyImpl(Context context, String pageName) {
        super(context, pageName);
        if (this.context != null) {
            try {
                locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            } catch (Exception ignored) {
            }
        }
    }
}
