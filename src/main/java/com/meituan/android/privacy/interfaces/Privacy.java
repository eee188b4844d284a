package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import com.meituan.android.privacy.interfaces.def.DefaultTelephonyManager;
import com.meituan.android.privacy.interfaces.def.DefaultWifiManager;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.CameraWrapper;
import unnamed.SafeSensorManager;

/**
 * Hands out the guarded forms of system services. Each takes the caller's scene token, which
 * names the business use of the service.
 */
public final class Privacy {

    private Privacy() {
    }

    /** Returns the app's permission guard. */
    public static IPermissionGuard createPermissionGuard() {
        return PermissionGuard.Holder.INSTANCE;
    }

    /** Returns the content resolver of {@code context} for the use {@code token}. */
    public static ContentResolverProxy createContentResolver(Context context, String token) {
        return new Resolver(context.getContentResolver());
    }

    /** Opens the back camera for the use {@code token}. */
    public static CameraProxy createCamera(String token) {
        CameraProxy camera = new CameraWrapper();
        camera.openCamera();
        return camera;
    }

    /** Opens the camera {@code cameraId} for the use {@code token}. */
    public static CameraProxy createCamera(String token, int cameraId) {
        CameraProxy camera = new CameraWrapper();
        camera.openCamera(cameraId);
        return camera;
    }

    /** Returns the sensor manager of {@code context} for the use {@code token}. */
    public static MtSensorManager createSensorManager(Context context, String token) {
        return new SafeSensorManager(context);
    }

    /** Returns the telephony manager of {@code context} for the use {@code token}. */
    public static MtTelephonyManager createTelephonyManager(Context context, String token) {
        return new DefaultTelephonyManager(context, token);
    }

    /** Returns the Wi-Fi manager of {@code context} for the use {@code token}. */
    public static MtWifiManager createWifiManager(Context context, String token) {
        return new DefaultWifiManager(context, token);
    }

    /** Returns the location manager of {@code context} for the use {@code token}. */
    public static PrivacyLocationManager createLocationManager(Context context, String token) {
        return new PrivacyLocationManager(context);
    }

    /** Returns the clipboard of {@code context} for the use {@code token}. */
    public static ClipboardProxy createClipboardManager(Context context, String token) {
        final ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return new ClipboardProxy() {
            @Override
            public ClipData getPrimaryClip() {
                return cm.getPrimaryClip();
            }

            @Override
            public void setPrimaryClip(ClipData clip) {
                cm.setPrimaryClip(clip);
            }

            @Override
            public boolean hasPrimaryClip() {
                return cm.hasPrimaryClip();
            }
        };
    }

    /**
     * Returns the device's Bluetooth adapter for the use {@code token}, or null when the device has
     * none.
     */
    public static MtBluetoothAdapter createBluetoothAdapter(String token) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : new BluetoothAdapterWrapper(adapter);
    }

    /** Passes each call on to the system Bluetooth adapter. */
    private static final class BluetoothAdapterWrapper implements MtBluetoothAdapter {
        private final BluetoothAdapter a;

        BluetoothAdapterWrapper(BluetoothAdapter a) {
            this.a = a;
        }

        @Override
        public boolean isEnabled() {
            return a.isEnabled();
        }

        @Override
        public int getState() {
            return a.getState();
        }

        @Override
        public String getAddress() {
            return a.getAddress();
        }

        @Override
        public BluetoothDevice getRemoteDevice(String address) {
            return a.getRemoteDevice(address);
        }

        @Override
        public BluetoothLeScanner getBluetoothLeScanner() {
            return a.getBluetoothLeScanner();
        }

        @Override
        public boolean isOffloadedScanBatchingSupported() {
            return a.isOffloadedScanBatchingSupported();
        }

        @Override
        public boolean startDiscovery() {
            return a.startDiscovery();
        }

        @Override
        public boolean cancelDiscovery() {
            return a.cancelDiscovery();
        }

        @Override
        public int getProfileConnectionState(int profile) {
            return a.getProfileConnectionState(profile);
        }

        @Override
        public boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile) {
            return a.getProfileProxy(context, listener, profile);
        }

        @Override
        public void closeProfileProxy(int profile, BluetoothProfile proxy) {
            a.closeProfileProxy(profile, proxy);
        }
    }

    /** Passes each call on to the system content resolver. */
    private static final class Resolver implements ContentResolverProxy {
        private final ContentResolver r;

        Resolver(ContentResolver r) {
            this.r = r;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return r.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        @Override
        public Uri insert(Uri url, ContentValues values) {
            return r.insert(url, values);
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
            return r.update(uri, values, where, selectionArgs);
        }

        @Override
        public int delete(Uri url, String where, String[] selectionArgs) {
            return r.delete(url, where, selectionArgs);
        }

        @Override
        public String getType(Uri url) {
            return r.getType(url);
        }

        @Override
        public void takePersistableUriPermission(Uri uri, int modeFlags) {
            r.takePersistableUriPermission(uri, modeFlags);
        }

        @Override
        public InputStream openInputStream(Uri uri) throws FileNotFoundException {
            return r.openInputStream(uri);
        }

        @Override
        public OutputStream openOutputStream(Uri uri) throws FileNotFoundException {
            return r.openOutputStream(uri);
        }

        @Override
        public OutputStream openOutputStream(Uri uri, String mode) throws FileNotFoundException {
            return r.openOutputStream(uri, mode);
        }

        @Override
        public AssetFileDescriptor openAssetFileDescriptor(Uri uri, String mode) throws FileNotFoundException {
            return r.openAssetFileDescriptor(uri, mode);
        }

        @Override
        public ParcelFileDescriptor openFileDescriptor(Uri uri, String mode) throws FileNotFoundException {
            return r.openFileDescriptor(uri, mode);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
            return r.query(uri, projection, queryArgs, cancellationSignal);
        }

        @Override
        public void registerContentObserver(Uri uri, ContentObserver observer) {
            r.registerContentObserver(uri, false, observer);
        }

        @Override
        public void registerContentObserver(Uri uri, boolean notifyForDescendants, ContentObserver observer) {
            r.registerContentObserver(uri, notifyForDescendants, observer);
        }

        @Override
        public void unregisterContentObserver(ContentObserver observer) {
            r.unregisterContentObserver(observer);
        }
    }
}
