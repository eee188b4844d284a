/*
 * Lists factory methods that each return a proxy for one platform facility. PrivacyServiceProvider
 * implements it and forwards to a GuardRegistry delegate, which implements it too. Most factories
 * take a permission name once, up front. getBluetoothProxy, getLeScannerWithId and getClipboard
 * instead return proxies that take a name on each call.
 */
package com.meituan.android.privacy.interfaces;

import android.content.Context;
import android.hardware.Camera;

public interface PrivacyApi {
    LocationManagerProxy getLocationManager(Context context, String permissionName);

    MtTelephonyManager getTelephonyManager(Context context, String permission);

    MtWifiManager getWifiManager(Context context, String permissionName);

    SensorManagerProxy getSensorManager(Context context, String permissionName);

    RecorderProxy getMediaRecorder(Context context, String permissionName);

    ClipboardProxy getClipboardManager(Context context, String permissionName);

    /**
     * Gives a ContentResolverProxy, the Uri-based query, stream and observer interface.
     */
    ContentResolverProxy getPackageManager(Context context, String permissionName);

    /**
     * Gives an MtSensorManager.
     */
    MtSensorManager getActivityManager(Context context, String permissionName);

    CursorProxy getCursorProxy(Context context, String permissionName);

    MtPackageManager getPackageInfo(Context context, String permissionName);

    MtActivityManager getActivityInfo(Context context, String permissionName);

    BluetoothManagerProxy getBluetoothManager(Context context, String permissionName);

    /**
     * The three camera factories differ in where the camera comes from: none, a camera id, or an
     * existing Camera object.
     */
    CameraProxy getCamera(String permissionName);

    CameraProxy getCameraWithId(String permissionName, int cameraId);

    CameraProxy getCameraWithCallback(String permissionName, Camera camera);

    /**
     * Gives a MediaRecorderProxy and takes no Context.
     */
    MediaRecorderProxy getContentResolver(String permissionName);

    /**
     * The five ints follow AudioRecord's constructor order: source, sample rate in Hz, channel
     * config, format, and buffer size in bytes.
     */
    AudioRecordProxy getAudioRecord(String permissionName, int audioSource,
                                    int sampleRateInHz,
                                    int channelConfig, int audioFormat,
                                    int bufferSizeInBytes);
    AppInfoProvider getAppInfoProvider(Context context);

    MtBluetoothAdapter getBluetoothAdapter(String permissionName);

    BluetoothAdapterProxy getBluetoothProxy();

    LeScannerProxy getLeScanner(String permissionName);

    NamedLeScannerProxy getLeScannerWithId();

    NamedClipboardProxy getClipboard(Context context);

    /**
     * Of the two overloads, this one fixes a permission name and returns ClipboardProxy. The other
     * returns a NamedClipboardProxy that takes a name per call.
     */
    ClipboardProxy getClipboardWithLogger(Context context, String permissionName,
                                          PrivacyLogger logger);

    NamedClipboardProxy getClipboardWithLogger(Context context, PrivacyLogger logger);

}
