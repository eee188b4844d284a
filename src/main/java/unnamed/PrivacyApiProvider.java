/*
 * Lazily created singleton that hands out proxy objects for device and system APIs. On every call,
 * each getter asks ServiceHolder for a registered PrivacyApiProvider2 and delegates to it when one
 * is present. Otherwise it builds a local fallback object from some or all of its arguments.
 * Because the lookup is repeated on every call, a service registered later applies to later calls,
 * while objects already returned keep the source they came from.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.interfaces.MtActivityManager;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.MtPackageManager;
import com.meituan.android.privacy.interfaces.MtSensorManager;
import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.b;
import com.meituan.android.privacy.interfaces.c;
import com.meituan.android.privacy.interfaces.d;
import com.meituan.android.privacy.interfaces.e;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;

public class PrivacyApiProvider implements PrivacyApiProvider2 {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile PrivacyApiProvider sInstance;

    /**
     * Private so that instances come only from getInstance; initialize runs before the new
     * instance is stored in sInstance.
     */
    private PrivacyApiProvider() {
        initialize();
    }

    /**
     * The first check avoids locking once the instance exists; the second check inside the lock
     * stops two threads that both saw null from each building an instance.
     */
    public static PrivacyApiProvider getInstance() {
        if (sInstance == null) {
            synchronized (PrivacyApiProvider.class) {
                if (sInstance == null) {
                    sInstance = new PrivacyApiProvider();
                }
            }
        }
        return sInstance;
    }

    @Nullable
    @Override
    public com.meituan.android.privacy.interfaces.j getLocationProxy(Context context, String str) {
        // The service is looked up again on each call; nothing is cached here.
        PrivacyApiProvider2 service = ServiceHolder.getService();
        return service != null ? service.getLocationProxy(context, str) : new DefaultLocationProxy(context, str);
    }

    @Override
    public com.meituan.android.privacy.interfaces.g getCameraProxy(String str, Camera camera) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        if (service != null) {
            return service.getCameraProxy(str, camera);
        }
        // Without a service, a new CameraWrapper is created and called with the camera before it
        // is returned; getAudioManagerProxy and getCalendarProxy use the same fallback class.
        com.meituan.android.privacy.interfaces.g proxy = new CameraWrapper();
        proxy.d(camera);
        return proxy;
    }

    @Override
    public c getSensorFactory() {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        return service != null ? service.getSensorFactory() : new DefaultSensorFactory();
    }

    @Override
    public b getAudioProxy() {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        return service != null ? service.getAudioProxy() : new DefaultAudioProxy();
    }

    @Override
    public com.meituan.android.privacy.interfaces.i getWifiInfoProxy(Context context, String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        // The fallback receives only the context; str is used only when a service exists.
        return service != null ? service.getWifiInfoProxy(context, str) : new DefaultWifiInfoProxy(context);
    }

    @Override
    public e getIdentifierProxy(Context context) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        return service != null ? service.getIdentifierProxy(context) : new TaskProxyBase(context);
    }

    @Override
    public MtActivityManager getActivityManager(Context context, String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        return service != null ? service.getActivityManager(context, str) : new ActivityManagerWrapper2(context, str);
    }

    @Override
    public com.meituan.android.privacy.interfaces.l getClipboardProxy(String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        // The fallback takes no arguments, so str matters only on the service path.
        return service != null ? service.getClipboardProxy(str) : new RecorderWrapper();
    }

    @Nullable
    @Override
    public CallHelper getStorageProxy(Context context, String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        // Although the getter is marked nullable, this fallback is a new object and so is never
        // null.
        return service != null ? service.getStorageProxy(context, str) : new DefaultStorageProxy(context, str);
    }

    @Nullable
    @Override
    public LocationOptionsProxy getLocationOptionsProxy(Context context, String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        return service != null ? service.getLocationOptionsProxy(context, str) : new DefaultLocationOptionsProxy(context, str);
    }

    @Override
    public com.meituan.android.privacy.interfaces.i getSubscriptionProxy(Context context, String str, ProxyOptions options) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        // Same fallback class as getWifiInfoProxy, here built from the context and options; str is
        // dropped.
        return service != null ? service.getSubscriptionProxy(context, str, options) : new DefaultWifiInfoProxy(context, options);
    }

    @Override
    public com.meituan.android.privacy.interfaces.h getWindowProxy(Context context, ProxyOptions options) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        return service != null ? service.getWindowProxy(context, options) : new DefaultWindowProxy(context, options);
    }

    @Override
    public com.meituan.android.privacy.interfaces.a getNetworkProxy(String str, int i, int i2, int i3, int i4, int i5) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        // The fallback receives the five ints but not str.
        return service != null ? service.getNetworkProxy(str, i, i2, i3, i4, i5) : new DefaultNetworkProxy(i, i2, i3, i4, i5);
    }

    @Nullable
    @Override
    public MtWifiManager getWifiManager(Context context, String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        return service != null ? service.getWifiManager(context, str) : new DefaultWifiManager(context, str);
    }

    @Nullable
    @Override
    public com.meituan.android.privacy.interfaces.f getBluetoothProxy(Context context, String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        return service != null ? service.getBluetoothProxy(context, str) : new BluetoothStateProvider(context, str);
    }

    @Nullable
    @Override
    public d getTelephonyProxy(String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        // The fallback depends only on str.
        return service != null ? service.getTelephonyProxy(str) : new DefaultTelephonyProxy(str);
    }

    @Nullable
    @Override
    public MtBluetoothAdapter getBluetoothAdapter(String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        return service != null ? service.getBluetoothAdapter(str) : new DefaultBluetoothAdapter(str);
    }

    @Override
    public ContentResolverProxy getContentResolverProxy(Context context, String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        return service != null ? service.getContentResolverProxy(context, str) : new Camera2Manager(context, str);
    }

    @Override
    public com.meituan.android.privacy.interfaces.g getAudioManagerProxy(String str, int i) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        if (service != null) {
            return service.getAudioManagerProxy(str, i);
        }
        // CameraWrapper fallback again, this time called with i instead of a camera.
        com.meituan.android.privacy.interfaces.g proxy = new CameraWrapper();
        proxy.m(i);
        return proxy;
    }

    @Override
    public com.meituan.android.privacy.interfaces.h getSensorProxy(Context context) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        // The fallback class is shared with getWindowProxy and is built here from the context
        // alone.
        return service != null ? service.getSensorProxy(context) : new DefaultWindowProxy(context);
    }

    @Override
    public MtSensorManager getSensorManager(Context context, String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        // The fallback uses only the context; str is ignored.
        return service != null ? service.getSensorManager(context, str) : new SafeSensorManager(context);
    }

    @Override
    public MtPackageManager getPackageManager(Context context, String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        // Both arguments go to the fallback, as on the service path.
        return service != null ? service.getPackageManager(context, str) : new SafePackageManager(context, str);
    }

    @Nullable
    @Override
    public com.meituan.android.privacy.interfaces.k getSettingsProxy(Context context, String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        return service != null ? service.getSettingsProxy(context, str) : new SystemLocationProvider(context, str);
    }

    @Override
    public com.meituan.android.privacy.interfaces.g getCalendarProxy(String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        if (service != null) {
            return service.getCalendarProxy(str);
        }
        // The third CameraWrapper fallback, set up through a call with no arguments.
        com.meituan.android.privacy.interfaces.g proxy = new CameraWrapper();
        proxy.r();
        return proxy;
    }

    @Nullable
    @Override
    public MtTelephonyManager getTelephonyManager(Context context, String str) {
        PrivacyApiProvider2 service = ServiceHolder.getService();
        // The fallback keeps both the context and str.
        return service != null ? service.getTelephonyManager(context, str) : new DefaultTelephonyManager(context, str);
    }

    private void initialize() {
        boolean flag = InstanceInspector.inspect(this).flag;
    }
}
