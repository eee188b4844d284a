// Stand-in for BleBluetooth of a BLE connection library (com.meituan.mobike.ble, the maker's, not
// served here): one device's GATT connection. No device can be reached on this host, so connect
// reports a failure the way the Bluetooth API's error path expects and no GATT is ever held.
// Members by the names its callers use (x, K, L, A, P are the library's shrunk names).
package com.meituan.mobike.ble.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AbstractEventListener;
import unnamed.BleConnectCallback;
import unnamed.BleException;
import unnamed.BleMtuCallback;
import unnamed.BleWriteCallback;

public class BleBluetooth {

    private final BleDevice device;
    private final List<BleConnectCallback> connectCallbacks = new CopyOnWriteArrayList<>();
    private AbstractEventListener rssiListener;
    private BleMtuCallback mtuCallback;

    public BleBluetooth(BleDevice device) {
        this.device = device;
    }

    /** The device's address, the key of this connection. */
    public String getKey() {
        return device == null ? "" : device.getKey();
    }

    /** Connects: here no device answers, so each callback hears start, failure and finish. */
    public void connect(Context context, BleConnectCallback callback, long timeoutMillis) {
        x(callback);
        for (BleConnectCallback c : connectCallbacks) {
            c.onStart();
            c.onConnectFailure(device, new BleException(101, "no Bluetooth device can be reached"));
            c.onFinish();
        }
    }

    /** Adds a callback for this connection's events. */
    public void x(BleConnectCallback callback) {
        if (callback != null && !connectCallbacks.contains(callback)) {
            connectCallbacks.add(callback);
        }
    }

    /** Removes the connection's callbacks. */
    public void P() {
        connectCallbacks.clear();
        rssiListener = null;
        mtuCallback = null;
    }

    /** The connection's GATT: none here. */
    public BluetoothGatt K() {
        return null;
    }

    /** The device. */
    public BleDevice L() {
        return device;
    }

    /** Sets who hears the signal-strength readings. */
    public void A(AbstractEventListener listener) {
        rssiListener = listener;
    }

    /** Sets who hears the answer to an MTU request. */
    public void setMtuCallback(BleMtuCallback callback) {
        mtuCallback = callback;
    }

    /** True while connected: never here. */
    public boolean isConnected() {
        return false;
    }

    /** Closes the connection. */
    public void disconnect() {
        P();
    }

    /** The connection's characteristic writer. */
    public Writer O() {
        return new Writer();
    }

    /** Writes values to one characteristic of the connection. */
    public class Writer {
        private String serviceId;
        private String characteristicId;

        /** Chooses the service and characteristic written to. */
        public Writer s(String serviceId, String characteristicId) {
            this.serviceId = serviceId;
            this.characteristicId = characteristicId;
            return this;
        }

        /** Writes the value: here there is no connection, so the callback hears a failure. */
        public void t(byte[] value, BleWriteCallback callback, String key, boolean withResponse) {
            callback.onWriteFailure(new BleException(103, "device not connected"));
        }
    }
}
