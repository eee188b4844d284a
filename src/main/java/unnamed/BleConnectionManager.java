package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanSetting;
import com.meituan.android.privacy.interfaces.BluetoothConnectionSource;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.mobike.ble.bluetooth.BleBluetooth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process's Bluetooth Low Energy connections and scans, each scan kept under the scope of the
 * caller that started it.
 */
public class BleConnectionManager {

    private static volatile BleConnectionManager instance;

    /** The scopes whose scan runs now. */
    private final Set<String> scanningScopes = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private BleConnectionManager() {
    }

    public static BleConnectionManager getInstance() {
        if (instance == null) {
            synchronized (BleConnectionManager.class) {
                if (instance == null) {
                    instance = new BleConnectionManager();
                }
            }
        }
        return instance;
    }

    /** True while a scan started under {@code scope} runs. */
    public boolean isDiscovering(String scope) {
        return scope != null && scanningScopes.contains(scope);
    }

    private Context context;

    /** Connections by device address. */
    private final Map<String, BleBluetooth> connections = new ConcurrentHashMap<>();

    /** The scope each running scan (by its key) was started under. */
    private final Map<String, String> scanScopes = new ConcurrentHashMap<>();

    /** Notify callbacks by device address and characteristic. */
    private final Map<String, BleNotifyCallback> notifyCallbacks = new ConcurrentHashMap<>();

    /** Keeps the app context for scans and connections made under the scene. */
    public void initialize(Context context, String scene) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The guarded system adapter for the scene, or null when the device has none. */
    public MtBluetoothAdapter getAdapter(String scene) {
        return Privacy.createBluetoothAdapter(scene);
    }

    /** True when the device has a Bluetooth adapter. */
    public boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /** 1 while the adapter of the scope is on, 0 otherwise. */
    public int getState(String scope) {
        MtBluetoothAdapter adapter = getAdapter(scope);
        return adapter != null && adapter.isEnabled() ? 1 : 0;
    }

    /** The guarded connection reads for the scope, or null before initialize. */
    public BluetoothConnectionSource getScanner(String scope) {
        return context == null ? null : new BluetoothStateProvider(context, scope);
    }

    /** Starts a scan under the token; the setting's key names it for isScanning and stopScan. */
    public void startScan(ScanSetting setting, String token, BleScanCallback callback) {
        String key = setting.getCallback();
        scanScopes.put(key, token == null ? "" : token);
        scanningScopes.add(token == null ? "" : token);
        ScanCenter.startScan(context, setting, callback, key);
    }

    /** Stops the scan with the key. */
    public void stopScan(String key) {
        String scope = scanScopes.remove(key);
        if (scope != null && !scanScopes.containsValue(scope)) {
            scanningScopes.remove(scope);
        }
        ScanCenter.stopScan(key);
    }

    /** True while the scan with the key runs. */
    public boolean isScanning(String key) {
        return ScanCenter.isScanning(key);
    }

    /** Connects to the device at the address; the callback hears the outcome. */
    public void connectDevice(String deviceId, String token, BleConnectCallback callback, int timeout) {
        MtBluetoothAdapter adapter = getAdapter(token);
        BluetoothDevice remote = adapter == null ? null : adapter.getRemoteDevice(deviceId);
        BleBluetooth bluetooth = connections.get(deviceId);
        if (bluetooth == null) {
            bluetooth = new BleBluetooth(new BleDevice(remote, 0, null, 0));
            connections.put(deviceId, bluetooth);
        }
        bluetooth.connect(context, callback, timeout);
    }

    /** True while the device at the address is connected. */
    public boolean isConnected(String deviceId) {
        BleBluetooth bluetooth = deviceId == null ? null : connections.get(deviceId);
        return bluetooth != null && bluetooth.isConnected();
    }

    /** The connected device at the address, or null. */
    public BleDevice findDevice(String deviceId) {
        BleBluetooth bluetooth = deviceId == null ? null : connections.get(deviceId);
        return bluetooth == null ? null : bluetooth.L();
    }

    /** The connection of the device, or null. */
    public BleBluetooth getBleBluetooth(BleDevice device) {
        return device == null ? null : getBleBluetoothById(device.getMac());
    }

    /** The connection of the device at the address, or null. */
    public BleBluetooth getBleBluetooth(String deviceId) {
        return getBleBluetoothById(deviceId);
    }

    /** The connection of the device at the address, or null. */
    public BleBluetooth getBleBluetoothById(String deviceId) {
        return deviceId == null ? null : connections.get(deviceId);
    }

    /** The connected devices. */
    public List<BleDevice> getConnectedDevices() {
        List<BleDevice> devices = new ArrayList<>();
        for (BleBluetooth bluetooth : connections.values()) {
            if (bluetooth.isConnected()) {
                devices.add(bluetooth.L());
            }
        }
        return devices;
    }

    /** Closes the connection to the device at the address. */
    public void disconnect(String deviceId) {
        BleBluetooth bluetooth = deviceId == null ? null : connections.remove(deviceId);
        if (bluetooth != null) {
            bluetooth.disconnect();
        }
    }

    /** The GATT services of the connected device, or null. */
    public List<BluetoothGattService> getGattServices(BleDevice device) {
        BluetoothGatt gatt = gattOf(device);
        return gatt == null ? null : gatt.getServices();
    }

    /**
     * Switches the characteristic's notifications (indications when indicate is set) on or off;
     * the callback hears the outcome and, until removeNotify, the values.
     */
    public void setNotify(BleDevice device, String serviceId, String characteristicId, boolean indicate, boolean enable, BleNotifyCallback callback) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(device, serviceId, characteristicId, callback::onFailure);
        if (characteristic == null) {
            return;
        }
        int wanted = indicate ? BluetoothGattCharacteristic.PROPERTY_INDICATE : (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE);
        if ((characteristic.getProperties() & wanted) == 0) {
            callback.onFailure(new PropertyNotSupportedException());
            return;
        }
        notifyCallbacks.put(device.getMac() + "/" + characteristicId, callback);
        if (gattOf(device).setCharacteristicNotification(characteristic, enable)) {
            callback.onSuccess();
        } else {
            callback.onFailure(new BleException(102, "notification could not be set"));
        }
    }

    /** Forgets the characteristic's notify callback. */
    public void removeNotify(BleDevice device, String characteristicId) {
        if (device != null) {
            notifyCallbacks.remove(device.getMac() + "/" + characteristicId);
        }
    }

    /** Writes the value to the characteristic, with or without a response from the device. */
    public void writeCharacteristic(BleDevice device, String serviceId, String characteristicId, byte[] value, boolean needResponse, BleWriteCallback callback) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(device, serviceId, characteristicId, callback::onWriteFailure);
        if (characteristic == null) {
            return;
        }
        int wanted = needResponse ? BluetoothGattCharacteristic.PROPERTY_WRITE : BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        if ((characteristic.getProperties() & wanted) == 0) {
            callback.onWriteFailure(new PropertyNotSupportedException());
            return;
        }
        characteristic.setWriteType(needResponse ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        characteristic.setValue(value);
        if (gattOf(device).writeCharacteristic(characteristic)) {
            callback.onWriteSuccess(1, 1, value);
        } else {
            callback.onWriteFailure(new BleException(104, "write was not accepted"));
        }
    }

    /** Reads the signal strength; the listener hears each reading until cancelRssi. */
    public void readRssi(BleDevice device, AbstractEventListener listener) {
        BleBluetooth bluetooth = getBleBluetooth(device);
        BluetoothGatt gatt = gattOf(device);
        if (bluetooth == null || gatt == null) {
            listener.handleEvent(new BleException(103, "device not connected"));
            return;
        }
        bluetooth.A(listener);
        if (!gatt.readRemoteRssi()) {
            listener.handleEvent(new BleException(102, "signal strength could not be read"));
        }
    }

    /** Stops passing signal-strength readings on. */
    public void cancelRssi(BleDevice device) {
        BleBluetooth bluetooth = getBleBluetooth(device);
        if (bluetooth != null) {
            bluetooth.A(null);
        }
    }

    /** Asks the device for the MTU; the callback hears the MTU agreed. */
    public void setMtu(BleDevice device, int mtu, BleMtuCallback callback) {
        BleBluetooth bluetooth = getBleBluetooth(device);
        BluetoothGatt gatt = gattOf(device);
        if (bluetooth == null || gatt == null) {
            callback.onFailure(new BleException(103, "device not connected"));
            return;
        }
        bluetooth.setMtuCallback(callback);
        if (!gatt.requestMtu(mtu)) {
            bluetooth.setMtuCallback(null);
            callback.onFailure(new BleException(102, "MTU request was not accepted"));
        }
    }

    /** Forgets the device's pending MTU request. */
    public void releaseDevice(BleDevice device) {
        BleBluetooth bluetooth = getBleBluetooth(device);
        if (bluetooth != null) {
            bluetooth.setMtuCallback(null);
        }
    }

    private BluetoothGatt gattOf(BleDevice device) {
        BleBluetooth bluetooth = getBleBluetooth(device);
        return bluetooth == null ? null : bluetooth.K();
    }

    /** Where a failure to find a characteristic is reported. */
    private interface BleExceptionSink {
        void onFailure(BleException exception);
    }

    /**
     * The characteristic of the connected device's service, or null after reporting: no
     * connection, no service (NoCharacteristicException) or no characteristic
     * (NoCharacteristicException2).
     */
    private BluetoothGattCharacteristic findCharacteristic(BleDevice device, String serviceId, String characteristicId, BleExceptionSink sink) {
        BluetoothGatt gatt = gattOf(device);
        if (gatt == null) {
            sink.onFailure(new BleException(103, "device not connected"));
            return null;
        }
        BluetoothGattService service;
        BluetoothGattCharacteristic characteristic;
        try {
            service = gatt.getService(UUID.fromString(serviceId));
            characteristic = service == null ? null : service.getCharacteristic(UUID.fromString(characteristicId));
        } catch (IllegalArgumentException e) {
            service = null;
            characteristic = null;
        }
        if (service == null) {
            sink.onFailure(new NoCharacteristicException());
            return null;
        }
        if (characteristic == null) {
            sink.onFailure(new NoCharacteristicException2());
        }
        return characteristic;
    }
}
