/*
 * Registers a single provider with ServiceHolder the first time install runs. The provider hands
 * out wrappers for sensitive device and system APIs on request, covering audio, activity and
 * package managers, sensors, content resolver, settings, clipboard, camera, sockets, location,
 * Bluetooth, Wi-Fi, telephony and identifiers. install uses double-checked locking on the class
 * with a volatile flag, so concurrent callers register the provider once and later calls return
 * without locking. Most factory methods receive the calling page's name and pass it to the
 * wrapper. Those built by constructor yield a new object per call; the rest delegate to Privacy
 * factory methods.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.interfaces.AudioProxy;
import com.meituan.android.privacy.interfaces.BluetoothProxy;
import com.meituan.android.privacy.interfaces.CameraProxy;
import com.meituan.android.privacy.interfaces.ClipboardProxy;
import com.meituan.android.privacy.interfaces.IdentifierProxy;
import com.meituan.android.privacy.interfaces.LocationProxy;
import com.meituan.android.privacy.interfaces.MtActivityManager;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.MtPackageManager;
import com.meituan.android.privacy.interfaces.MtSensorManager;
import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.NetworkProxy;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.SensorFactory;
import com.meituan.android.privacy.interfaces.SensorProxy;
import com.meituan.android.privacy.interfaces.SettingsProxy;
import com.meituan.android.privacy.interfaces.TelephonyProxy;
import com.meituan.android.privacy.interfaces.WifiInfoProxy;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;
import com.meituan.android.privacy.interfaces.def.DefaultTelephonyManager;
import com.meituan.android.privacy.interfaces.def.DefaultWifiManager;

public class PrivacyProxyInstaller {
    private static volatile boolean initialized = false;

    public static void install() {
        // This unlocked check lets calls after installation return without taking the lock.
        if (initialized) {
            return;
        }
        synchronized (PrivacyProxyInstaller.class) {
            // Checked again inside the lock because another thread may have installed while this
            // one waited.
            if (initialized) {
                return;
            }
            // The provider keeps no fields; each result is built only from the call's arguments or
            // SdkHolder's application.
            ServiceHolder.setService(new PrivacyApiProvider2() {
                @Override
                public AudioProxy getAudioProxy() {
                    // Takes no context or page name; a new audio wrapper is built per call.
                    return new AudioProxyImpl();
                }

                @Override
                public MtActivityManager getActivityManager(Context context, String pageName) {
                    return new ActivityManagerWrapper(context, pageName);
                }

                @Override
                public SensorFactory getSensorFactory() {
                    return new SensorFactoryImpl();
                }

                @Override
                @Nullable
                public ContentResolverProxy getContentResolverProxy(Context context, String pageName) {
                    // Delegates to the Privacy factory and may return null, as the annotation
                    // declares.
                    return Privacy.createContentResolver(context, pageName);
                }

                @Override
                public CallHelper getStorageProxy(Context context, String pageName) {
                    // The storage proxy is served by TelecomHelper, which receives the context and
                    // page name.
                    return new TelecomHelper(context, pageName);
                }

                @Override
                public MtPackageManager getPackageManager(Context context, String pageName) {
                    return new SafePackageManager(context, pageName);
                }

                @Override
                @Nullable
                public SettingsProxy getSettingsProxy(Context context, String pageName) {
                    return new SettingsProxyImpl(context, pageName);
                }

                @Override
                public ClipboardProxy getClipboardProxy(String pageName) {
                    // The clipboard uses SdkHolder's application context because this method gets
                    // only a page name.
                    return Privacy.createClipboardManager(SdkHolder.getApplication(), pageName);
                }

                @Override
                public CameraProxy getCameraProxy(String pageName, Camera camera) {
                    // The camera, audio manager and calendar proxies all use DefaultProxy (in this build,
                    // CameraWrapper, as in PrivacyApiProvider). Each is
                    // given its own setup call before it is returned.
                    CameraProxy proxy = new CameraWrapper();
                    proxy.setCamera(camera);
                    return proxy;
                }

                @Override
                public NetworkProxy getNetworkProxy(String pageName, int sockType, int af, int protocol, int hostHashValue, int portHashValue) {
                    // All socket parameters, including the host and port hash values, are
                    // forwarded unchanged.
                    return new NetworkProxyImpl(pageName, sockType, af, protocol, hostHashValue, portHashValue);
                }

                @Override
                public CameraProxy getAudioManagerProxy(final String pageName, final int audioSource) {
                    final CameraProxy proxy = new CameraWrapper();
                    // pageName is not passed on; only the audio source configures the wrapper.
                    proxy.useForAudio(audioSource);
                    return proxy;
                }

                @Override
                public CameraProxy getCalendarProxy(final String pageName) {
                    final CameraProxy proxy = new CameraWrapper();
                    // The calendar variant passes neither pageName nor other arguments to the
                    // wrapper.
                    proxy.useForCalendar();
                    return proxy;
                }

                @Override
                @Nullable
                public LocationProxy getLocationProxy(final Context context, final String pageName) {
                    // Location, Bluetooth and location-options wrappers each receive the context
                    // and page name.
                    return new LocationProxyImpl(context, pageName);
                }

                @Override
                @Nullable
                public BluetoothProxy getBluetoothProxy(final Context context, final String pageName) {
                    return new BluetoothProxyImpl(context, pageName);
                }

                @Override
                @Nullable
                public LocationOptionsProxy getLocationOptionsProxy(final Context context, final String pageName) {
                    return new LocationOptionsProxyImpl(context, pageName);
                }

                @Override
                public SensorProxy getWindowProxy(final Context context, final ProxyOptions securityLogger) {
                    // Window and sensor proxies share SensorProxyImpl; only the window variant
                    // passes the ProxyOptions argument.
                    return new SensorProxyImpl(context, securityLogger);
                }

                @Override
                public SensorProxy getSensorProxy(final Context context) {
                    return new SensorProxyImpl(context);
                }

                @Override
                @Nullable
                public MtWifiManager getWifiManager(final Context context, final String pageName) {
                    // Wi-Fi and telephony managers use the library's default implementations, each
                    // given the context and page name.
                    return new DefaultWifiManager(context, pageName);
                }

                @Override
                public MtSensorManager getSensorManager(final Context context, final String pageName) {
                    // The page name is dropped here; SafeSensorManager is built from the context
                    // alone.
                    return new SafeSensorManager(context);
                }

                @Override
                @Nullable
                public MtTelephonyManager getTelephonyManager(final Context context, final String pageName) {
                    return new DefaultTelephonyManager(context, pageName);
                }

                @Override
                @Nullable
                public TelephonyProxy getTelephonyProxy(String pageName) {
                    return new TelephonyProxyImpl(pageName);
                }

                @Override
                @Nullable
                public MtBluetoothAdapter getBluetoothAdapter(String pageName) {
                    // Delegates to the Privacy factory, which may return null.
                    return Privacy.createBluetoothAdapter(pageName);
                }

                @Override
                public WifiInfoProxy getSubscriptionProxy(Context context, String pageName, ProxyOptions securityLogger) {
                    // Subscription and Wi-Fi info share NetworkInfoProxyImpl; only the
                    // subscription variant also passes the ProxyOptions argument.
                    return new NetworkInfoProxyImpl(context, pageName, securityLogger);
                }

                @Override
                public WifiInfoProxy getWifiInfoProxy(Context context, String pageName) {
                    return new NetworkInfoProxyImpl(context, pageName);
                }

                @Override
                public IdentifierProxy getIdentifierProxy(Context context) {
                    // Identifiers are served by BluetoothDeviceProvider, built from the context
                    // only.
                    return new BluetoothDeviceProvider(context);
                }
            });
            // Set only after setService returns, so a throwing setService leaves a later install
            // free to retry. Volatile makes the write visible to the unlocked check.
            initialized = true;
        }
    }
}
