/*
 * Callback pair for location updates: a new MtLocation, or a failure that carries no details.
 */
package unnamed;

import com.meituan.mars.android.libmain.MtLocation;

public interface LocationListener2 {

    void onLocationChanged(MtLocation location);
    void onLocationFailed();
}
