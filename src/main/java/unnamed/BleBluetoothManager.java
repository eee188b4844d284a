/*
 * Tracks BLE connection objects in two maps. lruCache is built with capacity 7 and is the only map
 * that lookups, listings and pruning read. bluetoothMap is filled only by createBluetooth and is
 * emptied only by removeByMac and removeFromMap. getAllDevices first prunes the cache with the
 * connection check in removeInvalid, then returns devices sorted by key.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.data.BleDevice;
import com.meituan.mobike.ble.bluetooth.BleBluetooth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BleBluetoothManager {

    /**
     * Filled by addToCache. getBluetooth, getByMac, getDevice and getAllBluetooths read only this
     * map.
     */
    private final LruCacheMap<String, BleBluetooth> lruCache = new LruCacheMap<>(7);
    /**
     * Nothing here reads this map. Entries leave it only through removeByMac or removeFromMap.
     */
    private final HashMap<String, BleBluetooth> bluetoothMap = new HashMap<>();

    /**
     * Swallows any exception and prints it, so removeByMac still goes on to the second map after a
     * failed disconnect.
     */
    private void disconnectQuietly(BleBluetooth bluetooth) {
        try {
            bluetooth.disconnect();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public synchronized void addToCache(BleBluetooth bleBluetooth) {
        if (bleBluetooth == null) return;
        // The first instance cached for a key stays. A later instance with the same key is
        // dropped, not swapped in.
        if (!lruCache.containsKey(bleBluetooth.getKey())) {
            lruCache.put(bleBluetooth.getKey(), bleBluetooth);
        }

    }

    public synchronized BleBluetooth createBluetooth(BleDevice bleDevice) {
        // A new instance is returned every time. If the key is already in bluetoothMap, the
        // returned object is not the one stored there.
        BleBluetooth bluetooth = new BleBluetooth(bleDevice);
        if (!bluetoothMap.containsKey(bluetooth.getKey())) {
            bluetoothMap.put(bluetooth.getKey(), bluetooth);
        }
        return bluetooth;
    }

    /** 按 MAC 从 lruCache 与 bluetoothMap 中移除，并断开被移除的连接。 */
    public synchronized void removeByMac(@NonNull String mac) {
        // The MAC is removed from both maps, and each instance removed is disconnected.
        BleBluetooth fromLru = lruCache.remove(mac);
        if (fromLru != null) {
            disconnectQuietly(fromLru);
        }
        BleBluetooth fromMap = bluetoothMap.remove(mac);
        if (fromMap != null) {
            disconnectQuietly(fromMap);
        }
    }

    @Nullable
    public synchronized BleBluetooth getBluetooth(BleDevice bleDevice) {
        if (bleDevice != null && lruCache.containsKey(bleDevice.getKey())) {
            return lruCache.get(bleDevice.getKey());
        }
        return null;
    }

    @Nullable
    public synchronized BleBluetooth getByMac(@NonNull String mac) {
        if (lruCache.containsKey(mac)) {
            return lruCache.get(mac);
        }
        return null;
    }

    public synchronized List<BleBluetooth> getAllBluetooths() {
        // Copies the values, so sorting and the caller's iteration never change the cache itself.
        List<BleBluetooth> allBluetooth = new ArrayList<>(lruCache.values());
        Collections.sort(allBluetooth, new Comparator<BleBluetooth>() {
            @Override
            public int compare(BleBluetooth o1, BleBluetooth o2) {
                // Keys are ordered without regard to case, so "0a", "0B", "0c" sort in that order.
                return o1.getKey().compareToIgnoreCase(o2.getKey());
            }
        });
        return allBluetooth;
    }

    @Nullable
    public BleDevice getDevice(String macAddress) {
        BleBluetooth bleBluetooth = lruCache.get(macAddress);
        if (bleBluetooth == null) {
            return null;
        }
        return bleBluetooth.getDevice();
    }

    public synchronized List<BleDevice> getAllDevices() {
        // Pruning runs first, so entries that fail the connection check are not returned.
        removeInvalid();
        List<BleDevice> deviceList = new ArrayList<>();
        List<BleBluetooth> allBluetooth = getAllBluetooths();
        for (BleBluetooth item :
                allBluetooth) {
            if (item != null) {
                deviceList.add(item.getDevice());
            }
        }
        return deviceList;
    }

    public void removeInvalid() {
        // 移除连接检查未通过的缓存项
        List<BleBluetooth> all = getAllBluetooths();
        for (int i = 0; all != null && i < all.size(); i++) {
            BleBluetooth bluetooth = all.get(i);
            // Failing entries leave lruCache only. They are not disconnected and stay in
            // bluetoothMap.
            if (!BleConnectionManager.getInstance().isConnected(bluetooth.getDevice(), bluetooth.getConnectState())) {
                removeFromLru(bluetooth);
            }
        }

    }

    public synchronized void removeFromLru(BleBluetooth bleBluetooth) {
        if (bleBluetooth == null) return;
        // Only drops the entry, without the disconnect that removeByMac performs.
        lruCache.remove(bleBluetooth.getKey());
    }

    public synchronized void removeFromMap(BleBluetooth bleBluetooth) {
        if (bleBluetooth == null) return;
        bluetoothMap.remove(bleBluetooth.getKey());
    }

}
