/*
 * Contract for a factory of wrapper objects around platform services such as sockets, camera,
 * audio, location, Bluetooth, telephony, Wi-Fi, sensors, clipboard, settings, content resolver,
 * and the package and activity managers. Most methods take a pageName string, and many also take a
 * Context. Methods marked Nullable may return null, so callers must check the result before use.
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
import com.meituan.android.privacy.interfaces.SensorFactory;
import com.meituan.android.privacy.interfaces.SensorProxy;
import com.meituan.android.privacy.interfaces.SettingsProxy;
import com.meituan.android.privacy.interfaces.TelephonyProxy;
import com.meituan.android.privacy.interfaces.WifiInfoProxy;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;

public interface PrivacyApiProvider2 {
    /**
     * Takes the socket type, address family and protocol, plus hash values for the host and port
     * instead of the raw host and port.
     */
    NetworkProxy getNetworkProxy(String pageName, int sockType, int af, int protocol, int hostHashValue, int portHashValue);

    CameraProxy getCalendarProxy(String pageName);

    /**
     * May return null.
     */
    @Nullable
    CallHelper getStorageProxy(Context context, String pageName);

    /**
     * Takes the Camera instance to be wrapped along with the page name.
     */
    CameraProxy getCameraProxy(String pageName, Camera camera);

    CameraProxy getAudioManagerProxy(String pageName, int audioSource);

    @Nullable
    MtTelephonyManager getTelephonyManager(Context context, String pageName);

    @Nullable
    LocationProxy getLocationProxy(Context context, String pageName);

    @Nullable
    BluetoothProxy getBluetoothProxy(Context context, String pageName);

    @Nullable
    ContentResolverProxy getContentResolverProxy(Context context, String pageName);

    /**
     * Takes a ProxyOptions argument in addition to the Context and page name.
     */
    WifiInfoProxy getSubscriptionProxy(Context context, String pageName, ProxyOptions options);

    /**
     * Unlike most methods here, takes no page name.
     */
    SensorProxy getSensorProxy(Context context);

    MtSensorManager getSensorManager(Context context, String pageName);

    ClipboardProxy getClipboardProxy(String pageName);

    LocationOptionsProxy getLocationOptionsProxy(Context context, String pageName);

    /**
     * Takes only a Context, with no page name.
     */
    IdentifierProxy getIdentifierProxy(Context context);

    /**
     * Takes no arguments at all.
     */
    AudioProxy getAudioProxy();

    SensorFactory getSensorFactory();

    /**
     * Takes a Context and ProxyOptions but no page name.
     */
    SensorProxy getWindowProxy(Context context, ProxyOptions options);

    MtActivityManager getActivityManager(Context context, String pageName);

    MtPackageManager getPackageManager(Context context, String pageName);

    /**
     * May return null.
     */
    @Nullable
    SettingsProxy getSettingsProxy(Context context, String pageName);

    WifiInfoProxy getWifiInfoProxy(Context context, String pageName);

    /**
     * Takes only a page name and may return null.
     */
    @Nullable
    TelephonyProxy getTelephonyProxy(String pageName);

    @Nullable
    MtWifiManager getWifiManager(Context context, String pageName);

    @Nullable
    MtBluetoothAdapter getBluetoothAdapter(String pageName);
}
