package unnamed;

import com.meituan.mars.android.libmain.MtLocation;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位结果分发：定位源通过 updateLocation 上报结果，已注册的 LocationListener 依次收到。
 */
public class LocationManager3 {

    private static volatile LocationManager3 instance;

    private final CopyOnWriteArrayList<LocationListener> listeners = new CopyOnWriteArrayList<>();

    private LocationManager3() {
    }

    public static LocationManager3 getInstance() {
        if (instance == null) {
            synchronized (LocationManager3.class) {
                if (instance == null) {
                    instance = new LocationManager3();
                }
            }
        }
        return instance;
    }

    public void addListener(LocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LocationListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void updateLocation(MtLocation location) {
        if (location == null) {
            return;
        }
        for (LocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    public interface LocationListener {
        void onLocationChanged(MtLocation location);
    }
}
