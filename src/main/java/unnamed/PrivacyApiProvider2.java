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
    NetworkProxy getNetworkProxy(String str, int i, int i2, int i3, int i4, int i5);

    CameraProxy getCalendarProxy(String str);

    @Nullable
    CallHelper getStorageProxy(Context context, String str);

    CameraProxy getCameraProxy(String str, Camera camera);

    CameraProxy getAudioManagerProxy(String str, int i);

    @Nullable
    MtTelephonyManager getTelephonyManager(Context context, String str);

    @Nullable
    LocationProxy getLocationProxy(Context context, String str);

    @Nullable
    BluetoothProxy getBluetoothProxy(Context context, String str);

    @Nullable
    ContentResolverProxy getContentResolverProxy(Context context, String str);

    WifiInfoProxy getSubscriptionProxy(Context context, String str, ProxyOptions options);

    SensorProxy getSensorProxy(Context context);

    MtSensorManager getSensorManager(Context context, String str);

    ClipboardProxy getClipboardProxy(String str);

    LocationOptionsProxy getLocationOptionsProxy(Context context, String str);

    IdentifierProxy getIdentifierProxy(Context context);

    AudioProxy getAudioProxy();

    SensorFactory getSensorFactory();

    SensorProxy getWindowProxy(Context context, ProxyOptions options);

    MtActivityManager getActivityManager(Context context, String str);

    MtPackageManager getPackageManager(Context context, String str);

    @Nullable
    SettingsProxy getSettingsProxy(Context context, String str);

    WifiInfoProxy getWifiInfoProxy(Context context, String str);

    @Nullable
    TelephonyProxy getTelephonyProxy(String str);

    @Nullable
    MtWifiManager getWifiManager(Context context, String str);

    @Nullable
    MtBluetoothAdapter getBluetoothAdapter(String str);
}
