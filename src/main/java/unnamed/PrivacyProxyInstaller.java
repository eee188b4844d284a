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

public class PrivacyProxyInstaller {
    /**
     * volatile lets the unlocked check see true only after setService has completed in the locking
     * thread.
     */
    private static volatile boolean initialized = false;

    public static void install() {
        // Fast path that skips the lock once installation is done.
        if (initialized) {
            return;
        }
        synchronized (PrivacyProxyInstaller.class) {
            // Checked again under the lock so two racing callers cannot both install a service.
            if (initialized) {
                return;
            }
            // Each getter builds a new object on every call; nothing is cached or shared between
            // callers. Getters annotated @Nullable still never return null here.
            ServiceHolder.setService(new PrivacyApiProvider2() {
                @Override
                public b getAudioProxy() {
                    return new AudioProxyImpl();
                }

                @Override
                public MtActivityManager getActivityManager(Context context, String pageName) {
                    return new ActivityManagerWrapper(context, pageName);
                }

                @Override
                public c getSensorFactory() {
                    return new SensorFactoryImpl();
                }

                @Override
                @Nullable
                public ContentResolverProxy getContentResolverProxy(Context context, String pageName) {
                    return new ContentResolverProxyImpl(context, pageName);
                }

                @Override
                public StorageProxy getStorageProxy(Context context, String pageName) {
                    return new TelecomHelper(context, pageName);
                }

                @Override
                public MtPackageManager getPackageManager(Context context, String pageName) {
                    return new PackageManagerImpl(context, pageName);
                }

                @Override
                @Nullable
                public com.meituan.android.privacy.interfaces.k getSettingsProxy(Context context, String pageName) {
                    return new SettingsProxyImpl(context, pageName);
                }

                @Override
                public com.meituan.android.privacy.interfaces.l getClipboardProxy(String pageName) {
                    return new ClipboardProxyImpl(pageName);
                }

                @Override
                public com.meituan.android.privacy.interfaces.g getCameraProxy(String pageName, Camera camera) {
                    // The camera, audio manager and calendar proxies all use DefaultProxy. Each is
                    // given its own setup call before it is returned.
                    com.meituan.android.privacy.interfaces.g proxy = new DefaultProxy(pageName);
                    proxy.d(camera);
                    return proxy;
                }

                @Override
                public com.meituan.android.privacy.interfaces.a getNetworkProxy(String pageName, int sockType, int af, int protocol, int hostHashValue, int portHashValue) {
                    // The host and port arrive as the hash values passed in, not as raw values.
                    return new NetworkProxyImpl(pageName, sockType, af, protocol, hostHashValue, portHashValue);
                }

                @Override
                public com.meituan.android.privacy.interfaces.g getAudioManagerProxy(final String pageName, final int audioSource) {
                    final com.meituan.android.privacy.interfaces.g proxy = new DefaultProxy(pageName);
                    proxy.m(audioSource);
                    return proxy;
                }

                @Override
                public com.meituan.android.privacy.interfaces.g getCalendarProxy(final String pageName) {
                    final com.meituan.android.privacy.interfaces.g proxy = new DefaultProxy(pageName);
                    proxy.r();
                    return proxy;
                }

                @Override
                @Nullable
                public com.meituan.android.privacy.interfaces.j getLocationProxy(final Context context, final String pageName) {
                    return new LocationProxyImpl(context, pageName);
                }

                @Override
                @Nullable
                public com.meituan.android.privacy.interfaces.f getBluetoothProxy(final Context context, final String pageName) {
                    return new BluetoothProxyImpl(context, pageName);
                }

                @Override
                @Nullable
                public LocationOptionsProxy getLocationOptionsProxy(final Context context, final String pageName) {
                    return new LocationOptionsProxyImpl(context, pageName);
                }

                @Override
                public com.meituan.android.privacy.interfaces.h getWindowProxy(final Context context, final Logger5 securityLogger) {
                    // The window proxy and the sensor proxy share SensorProxyImpl; only the window
                    // proxy receives the logger.
                    return new SensorProxyImpl(context, securityLogger);
                }

                @Override
                public com.meituan.android.privacy.interfaces.h getSensorProxy(final Context context) {
                    return new SensorProxyImpl(context);
                }

                @Override
                @Nullable
                public MtWifiManager getWifiManager(final Context context, final String pageName) {
                    return new WifiManagerImpl(context, pageName);
                }

                @Override
                public MtSensorManager getSensorManager(final Context context, final String pageName) {
                    return new SensorManagerImpl(context, pageName);
                }

                @Override
                @Nullable
                public MtTelephonyManager getTelephonyManager(final Context context, final String pageName) {
                    return new TelephonyManagerImpl(context, pageName);
                }

                @Override
                @Nullable
                public d getTelephonyProxy(String pageName) {
                    return new TelephonyProxyImpl(pageName);
                }

                @Override
                @Nullable
                public MtBluetoothAdapter getBluetoothAdapter(String pageName) {
                    return new BluetoothAdapterImpl(pageName);
                }

                @Override
                public com.meituan.android.privacy.interfaces.i getSubscriptionProxy(Context context, String pageName, Logger5 securityLogger) {
                    // Subscription and Wi-Fi info share NetworkInfoProxyImpl; only the
                    // subscription variant gets the logger.
                    return new NetworkInfoProxyImpl(context, pageName, securityLogger);
                }

                @Override
                public com.meituan.android.privacy.interfaces.i getWifiInfoProxy(Context context, String pageName) {
                    return new NetworkInfoProxyImpl(context, pageName);
                }

                @Override
                public e getIdentifierProxy(Context context) {
                    return new BluetoothDeviceProvider(context);
                }
            });
            // Set only after setService returns. If setService throws, the flag stays false and
            // the next call tries again.
            initialized = true;
        }
    }
}
