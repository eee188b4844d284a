/*
 * Declares Bluetooth adapter operations behind an interface: profile proxies, LE scanning, RFCOMM
 * server sockets, the LE advertiser, discovery, bonded devices, enabling and disabling, and state
 * queries. PrivacyApi.getBluetoothProxy hands it out. Most methods take a leading String name;
 * isEnabled, closeProfileProxy and startDiscovery do not.
 */
package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;

public interface BluetoothAdapterProxy {

    boolean isEnabled();

    boolean getProfileProxy(String name, Context context, BluetoothProfile.ServiceListener listener, int profile);

    /**
     * Takes the BluetoothProfile that the listener given to getProfileProxy received, with the
     * same profile id.
     */
    void closeProfileProxy(int profile, BluetoothProfile proxy);

    BluetoothDevice getRemoteDevice(String name, String address);

    BluetoothDevice getRemoteDevice(String name, byte[] address);

    int getProfileState(String name, int profile);

    /**
     * The two startLeScan overloads differ only in the UUID filter. stopLeScan must get the same
     * callback instance to stop that scan.
     */
    boolean startLeScan(String name, BluetoothAdapter.LeScanCallback callback);

    boolean startLeScan(String name, UUID[] uuids, BluetoothAdapter.LeScanCallback callback);

    void stopLeScan(String name, BluetoothAdapter.LeScanCallback callback);

    /**
     * Both RFCOMM listeners declare IOException, so callers must handle failed socket setup. The
     * insecure variant below takes the same arguments.
     */
    BluetoothServerSocket listenUsingRfcomm(String name, String serviceName, UUID uuid) throws IOException;

    BluetoothLeAdvertiser getBluetoothLeAdvertiser(String name);

    boolean startDiscovery();

    Set<BluetoothDevice> getBondedDevices(String name);

    String getName(String name);

    String getAddress(String name);

    BluetoothServerSocket listenUsingInsecureRfcomm(String name, String serviceName, UUID uuid) throws IOException;

    boolean isDiscovering(String name);

    boolean disable(String name);

    boolean enable(String name);

    boolean cancelDiscovery(String name);

    boolean enableBluetooth(String name);

    int getState(String name);

    boolean isOffloadedFilteringSupported(String name);
}
