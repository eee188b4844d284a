/*
 * Shared lifecycle and delivery logic for location providers. Subclasses pass each fix to
 * handleLocation, which stores it as the last location, posts it to the location manager through
 * ConfigHolder7, and forwards it to the LocationManager3 singleton. reportResult re-delivers the
 * stored fix on demand. onStart and onStop toggle the HeadingProvider singleton and clear the
 * stored fix, so a replay never reaches across a stop or start. After onDestroy, handleLocation
 * and any queued delivery do nothing.
 */
package unnamed;

import android.content.Context;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.utils.LogUtils;

/**
 * ILocationProvider的基类
 */
abstract class BaseLocationProvider implements ILocationProvider {

    protected Context context;

    protected MtLocationManager locationManager;

    private MtLocation lastLocation;

    BaseLocationProvider(Context context, MtLocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
        checkContext();
    }

    @Override
    public void reportResult() {
        if (null != this.lastLocation) {
            LogUtils.d(this.getClass().getName() + " reportResult");
            notifyListener(lastLocation);
        }
    }

    /**
     * 处理获取的location信息
     *
     * @param location 回调的location
     */
    protected void handleLocation(final MtLocation location) {
        // Once onDestroy has cleared the manager, new fixes are ignored entirely: they are neither
        // stored nor forwarded.
        if (null == locationManager) {
            return;
        }
        this.lastLocation = location;
        notifyListener(location);
        LocationManager3.getInstance().updateLocation(location);
    }

    public void checkContext() {
        if (null == context) {
            LogUtils.d(this.getClass().getName() + "create context is null");
        } else {
            LogUtils.d(this.getClass().getName() + " is created");
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.d(this.getClass().getName() + " is destroyed");
        locationManager = null;
        context = null;
    }

    @Override
    public void onStart() {
        LogUtils.d(this.getClass().getName() + " onStart");
        HeadingProvider.getInstance().start();
        lastLocation = null;
    }

    @Override
    public void onStop() {
        LogUtils.d(this.getClass().getName() + " onStop");
        HeadingProvider.getInstance().stop();
        lastLocation = null;
    }

    private void notifyListener(final MtLocation location) {
        ConfigHolder7.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The field is copied into a local when the posted task runs, because onDestroy
                // may null it between posting and running; a nulled manager makes the delivery
                // silently drop.
                MtLocationManager manager = locationManager;
                if (null == manager) {
                    return;
                }
                manager.onLocationGot(location);
            }
        });
    }
}
