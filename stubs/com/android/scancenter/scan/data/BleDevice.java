// Stand-in for BleDevice of a BLE scan library (com.android.scancenter, not public, not served here):
// one device seen in a Bluetooth LE scan, with its signal strength, advertisement bytes and the
// details of the scan result.
package com.android.scancenter.scan.data;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import java.util.List;

public class BleDevice {

    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestampNanos;
    private List<ParcelUuid> serviceUuids;
    private int advertiseFlags = -1;
    private boolean legacy = true;
    private int secondaryPhy;
    private boolean connectable = true;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * The key devices are told apart by: the MAC address.
     */
    public String getKey() {
        return getMac();
    }

    /**
     * The MAC address, or null without a device.
     */
    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    /**
     * The advertised name, or null when unknown or not permitted.
     */
    public String getName() {
        try {
            return device == null ? null : device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * The device type bits (BluetoothDevice.DEVICE_TYPE_*), 0 when unknown or not permitted.
     */
    public int getType() {
        try {
            return device == null ? 0 : device.getType();
        } catch (SecurityException e) {
            return 0;
        }
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * The raw advertisement bytes.
     */
    public byte[] getScanRecord() {
        return scanRecord;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public void setServiceUuids(List<ParcelUuid> serviceUuids) {
        this.serviceUuids = serviceUuids;
    }

    public int getAdvertiseFlags() {
        return advertiseFlags;
    }

    public void setAdvertiseFlags(int advertiseFlags) {
        this.advertiseFlags = advertiseFlags;
    }

    public boolean isLegacy() {
        return legacy;
    }

    public void setLegacy(boolean legacy) {
        this.legacy = legacy;
    }

    public int getSecondaryPhy() {
        return secondaryPhy;
    }

    public void setSecondaryPhy(int secondaryPhy) {
        this.secondaryPhy = secondaryPhy;
    }

    public boolean isConnectable() {
        return connectable;
    }

    public void setConnectable(boolean connectable) {
        this.connectable = connectable;
    }

    /**
     * Devices with the same MAC address are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BleDevice)) {
            return false;
        }
        String key = getKey();
        return key != null && key.equals(((BleDevice) o).getKey());
    }

    @Override
    public int hashCode() {
        String key = getKey();
        return key == null ? 0 : key.hashCode();
    }
}
