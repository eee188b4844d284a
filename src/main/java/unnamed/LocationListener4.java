/*
 * Receives location results delivered as MtLocation objects through onLocationChanged.
 */
package unnamed;

import com.meituan.mars.android.libmain.MtLocation;

public interface LocationListener4 {
    /**
     * 定位回调结果
     *
     * @param mtLocation 定位结果
     */
    void onLocationChanged(MtLocation mtLocation);
}
