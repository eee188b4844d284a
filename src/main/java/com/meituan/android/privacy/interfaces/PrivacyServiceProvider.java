/*
 * Acts as the single PrivacyApi entry point. getInstance builds one shared instance, and its
 * constructor passes it to PrivacyHooks.initPrivacy. Every factory reads GuardRegistry's delegate
 * at call time and forwards the same arguments to it. With no delegate, it builds a fresh object
 * from the def package, so nothing is cached between calls. Because the delegate is read on each
 * call, one registered after getInstance still takes over later calls. Four factories return null
 * on older Android levels before the delegate is consulted.
 */
package com.meituan.android.privacy.interfaces;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import com.meituan.android.privacy.aop.PrivacyHooks;
import com.meituan.android.privacy.interfaces.def.DefaultActivityManager;
import com.meituan.android.privacy.interfaces.def.DefaultAppInfoProvider;
import com.meituan.android.privacy.interfaces.def.DefaultAudioRecordProxy;
import com.meituan.android.privacy.interfaces.def.DefaultBluetoothAdapterProxy;
import com.meituan.android.privacy.interfaces.def.DefaultBluetoothLeScanner;
import com.meituan.android.privacy.interfaces.def.DefaultBluetoothProxy;
import com.meituan.android.privacy.interfaces.def.DefaultCameraManager;
import com.meituan.android.privacy.interfaces.def.DefaultCameraProxy;
import com.meituan.android.privacy.interfaces.def.DefaultClipboardProxy;
import com.meituan.android.privacy.interfaces.def.DefaultClipboardWithKey;
import com.meituan.android.privacy.interfaces.def.DefaultContentResolverProxy;
import com.meituan.android.privacy.interfaces.def.DefaultCursorProxy;
import com.meituan.android.privacy.interfaces.def.DefaultLeScannerProxy;
import com.meituan.android.privacy.interfaces.def.DefaultLeScannerWithId;
import com.meituan.android.privacy.interfaces.def.DefaultLocationListenerProxy;
import com.meituan.android.privacy.interfaces.def.DefaultLocationManager;
import com.meituan.android.privacy.interfaces.def.DefaultMediaRecorder;
import com.meituan.android.privacy.interfaces.def.DefaultPackageManager;
import com.meituan.android.privacy.interfaces.def.DefaultSensorManager;
import com.meituan.android.privacy.interfaces.def.DefaultTelephonyManager;
import com.meituan.android.privacy.interfaces.def.DefaultWifiManager;

// Each factory uses the registered delegate if present, otherwise the default implementation.
public class PrivacyServiceProvider implements PrivacyApi {

    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * built object.
     */
    private volatile static PrivacyServiceProvider instance;

    /**
     * Private, so getInstance is the way in. Construction also runs the hook setup for this
     * instance.
     */
    private PrivacyServiceProvider() {
        initAopHook();
    }

    public static PrivacyServiceProvider getInstance() {
        // The first check skips the lock once the instance exists. The second, under the class
        // lock, stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (PrivacyServiceProvider.class) {
                if (instance == null) {
                    instance = new PrivacyServiceProvider();
                }
            }
        }
        return instance;
    }

    /**
     * initPrivacy gets this provider during construction, so it has returned before getInstance
     * hands the instance out.
     */
    private void initAopHook() {
        if (!PrivacyHooks.initPrivacy(this).success){
        }
    }

    @Override
    public LocationManagerProxy getLocationManager(Context context, String permissionName) {
        // Pattern shared by every factory below. A non-null delegate gets the exact arguments, and
        // its result, even null, is returned as is. Otherwise a new default object is built, here
        // with both the context and the permission name.
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getLocationManager(context, permissionName);
        }
        return new DefaultLocationManager(context, permissionName);
    }

    @Override
    public MtTelephonyManager getTelephonyManager(Context context, String permission) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getTelephonyManager(context, permission);
        }
        // The default also gets the permission string.
        return new DefaultTelephonyManager(context, permission);
    }

    @Override
    public MtWifiManager getWifiManager(Context context, String permissionName) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getWifiManager(context, permissionName);
        }
        // The default is built with both the context and the permission name.
        return new DefaultWifiManager(context, permissionName);
    }


    @Override
    public SensorManagerProxy getSensorManager(Context context, String permissionName) {
        // Below API 22 this returns null without reaching the delegate. For example, on API 21 a
        // registered delegate is never called, so callers must null-check.
        if (Build.VERSION.SDK_INT < 22) return null;
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getSensorManager(context, permissionName);
        }
        return new DefaultSensorManager(context, permissionName);
    }

    @Override
    public RecorderProxy getMediaRecorder(Context context, String permissionName) {
        // The gate here is API 21, one lower than in getSensorManager. On API 20 the result is
        // null.
        if (Build.VERSION.SDK_INT < 21) return null;
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getMediaRecorder(context, permissionName);
        }
        return new DefaultMediaRecorder(context, permissionName);
    }

    @Override
    public ClipboardProxy getClipboardManager(Context context, String permissionName) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getClipboardManager(context, permissionName);
        }
        // The default is built from the context only. permissionName reaches only a delegate.
        return new DefaultClipboardProxy(context);
    }

    @Override
    public CameraProxy getCamera(String permissionName) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getCamera(permissionName);
        }
        // Returned unopened: no openCamera or setCamera call is made here, unlike the two
        // factories below.
        CameraProxy proxy = new DefaultCameraProxy();
        return proxy;
    }

    @Override
    public CameraProxy getCameraWithId(String permissionName, int cameraId) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getCameraWithId(permissionName, cameraId);
        }
        CameraProxy proxy = new DefaultCameraProxy();
        // openCamera declares IllegalArgumentException. If it is thrown, it leaves this factory
        // and the proxy is dropped.
        proxy.openCamera(cameraId);
        return proxy;
    }

    @Override
    public CameraProxy getCameraWithCallback(String permissionName, Camera camera) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getCameraWithCallback(permissionName, camera);
        }
        CameraProxy proxy = new DefaultCameraProxy();
        // Wraps a Camera the caller already holds instead of opening one.
        proxy.setCamera(camera);
        return proxy;
    }


    @Override
    public MediaRecorderProxy getContentResolver(String permissionName) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getContentResolver(permissionName);
        }
        // The default takes no arguments, so permissionName reaches only a delegate.
        return new DefaultContentResolverProxy();
    }

    @Override
    public AudioRecordProxy getAudioRecord(String permissionName, int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getAudioRecord(permissionName, audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        }
        // The five audio values go unchanged to the delegate or to DefaultAudioRecordProxy.
        // permissionName reaches only a delegate.
        return new DefaultAudioRecordProxy(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);


    }

    @Override
    public BluetoothManagerProxy getBluetoothManager(Context context, String permissionName) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getBluetoothManager(context, permissionName);
        }
        // The default is DefaultLeScannerProxy, given both arguments.
        return new DefaultLeScannerProxy(context, permissionName);
    }

    @Override
    public com.meituan.android.privacy.interfaces.AppInfoProvider getAppInfoProvider(Context context) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getAppInfoProvider(context);
        }
        // No permission name exists here, so the default gets only the context.
        return new DefaultAppInfoProvider(context);
    }

    @Override
    public MtBluetoothAdapter getBluetoothAdapter(String permissionName) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getBluetoothAdapter(permissionName);
        }
        // The default gets only the permission name, with no Context.
        return new DefaultBluetoothAdapterProxy(permissionName);
    }

    @Override
    public BluetoothAdapterProxy getBluetoothProxy() {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getBluetoothProxy();
        }
        // A no-arg factory: the returned proxy takes a name on most calls instead.
        return new DefaultBluetoothProxy();
    }

    @Override
    public LeScannerProxy getLeScanner(String permissionName) {
        // Same API 21 gate as getMediaRecorder. Below it, null is returned and no delegate is
        // asked.
        if (Build.VERSION.SDK_INT < 21) return null;
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getLeScanner(permissionName);
        }
        return new DefaultBluetoothLeScanner(permissionName);
    }

    @Override
    public NamedLeScannerProxy getLeScannerWithId() {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getLeScannerWithId();
        }
        // A no-arg factory, since NamedLeScannerProxy takes a name on each call.
        return new DefaultLeScannerWithId();
    }

    @Override
    public ContentResolverProxy getPackageManager(Context context, String permissionName) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getPackageManager(context, permissionName);
        }
        // Returns a ContentResolverProxy. The default is DefaultLocationListenerProxy, given both
        // arguments.
        return new DefaultLocationListenerProxy(context, permissionName);
    }

    @Override
    public MtSensorManager getActivityManager(Context context, String permissionName) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getActivityManager(context, permissionName);
        }
        // The default gets only the context. permissionName reaches only a delegate.
        return new DefaultPackageManager(context);
    }

    @Override
    public ClipboardProxy getClipboardWithLogger(Context context, String permissionName, PrivacyLogger logger) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getClipboardWithLogger(context, permissionName, logger);
        }
        // The default gets the context and logger, but not permissionName.
        return new DefaultClipboardProxy(context, logger);
    }

    @Override
    public NamedClipboardProxy getClipboard(Context context) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getClipboard(context);
        }
        // A NamedClipboardProxy takes the permission name on each call, so only the context is
        // needed here.
        return new DefaultClipboardWithKey(context);
    }

    @Override
    public NamedClipboardProxy getClipboardWithLogger(Context context, PrivacyLogger logger) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getClipboardWithLogger(context, logger);
        }
        // Same as getClipboard, with the logger also handed to the default.
        return new DefaultClipboardWithKey(context, logger);
    }

    @Override
    public CursorProxy getCursorProxy(Context context, String permissionName) {
        // Same API 21 gate. Below it, null is returned before the delegate check.
        if (Build.VERSION.SDK_INT < 21) return null;
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getCursorProxy(context, permissionName);
        }
        return new DefaultCursorProxy(context, permissionName);
    }

    @Override
    public MtPackageManager getPackageInfo(Context context, String permissionName) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getPackageInfo(context, permissionName);
        }
        // The default is DefaultActivityManager, given both arguments.
        return new DefaultActivityManager(context, permissionName);
    }

    @Override
    public MtActivityManager getActivityInfo(Context context, String permissionName) {
        PrivacyApi delegate = GuardRegistry.getDelegate();
        if (delegate != null) {
            return delegate.getActivityInfo(context, permissionName);
        }
        // The default is DefaultCameraManager, given both arguments.
        return new DefaultCameraManager(context, permissionName);
    }
}
