/*
 * Runs classic Bluetooth discovery on a dedicated looper thread and keeps a bounded buffer of
 * named devices it finds, which BleScanManager reads. startScan posts work that registers a
 * broadcast receiver and starts discovery. Each ACTION_FOUND broadcast is forwarded to the same
 * thread, where onDeviceFound turns it into a BeaconInfo and trims the buffer. stopScan undoes the
 * registration after the configured scan duration. The scanning flag is shared between callers and
 * the looper thread and gates both starting and stopping.
 */
package com.meituan.android.common.locate.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.android.common.locate.platform.logs.FingerprintLogger;
import com.meituan.android.common.locate.provider.BeaconInfo;
import com.meituan.android.common.locate.provider.ContextProvider2;
import com.meituan.android.common.locate.reporter.ReporterConfig;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.LooperThread2;

public class BluetoothScanner {
    /**
     * Volatile is required for the double-checked locking in getInstance, so no thread sees a
     * partly constructed instance.
     */
    private static volatile BluetoothScanner instance;

    private AtomicBoolean scanning = new AtomicBoolean(false);

    /**
     * Hands each ACTION_FOUND broadcast to the scan thread, so onDeviceFound and buffer trimming
     * run in order on one thread. Nothing happens if the handler was never created.
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction()) && handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDeviceFound(intent);
                    }
                });
            }
        }
    };

    /**
     * Holds entries oldest first. onDeviceFound appends at the tail and trims from the head, and
     * getBeacons reads a snapshot.
     */
    private final LinkedBlockingDeque<BeaconInfo> beacons = new LinkedBlockingDeque<>();

    private Context context = ContextProvider2.getContext();

    private MtBluetoothAdapter bluetoothAdapter;

    private LooperThread2 scanThread;
    private Handler handler;

    /**
     * With no context, the adapter, thread and handler all stay null, and startScan returns before
     * it would use the handler.
     */
    private BluetoothScanner() {
        if (context == null) {
            return;
        }
        bluetoothAdapter = Privacy.createBluetoothAdapter("pt-c140c5921e4d3392");

        if (scanThread == null) {
            scanThread = new LooperThread2("loc_bluetooth_scan_thread");
        }

        if (!scanThread.isAlive()) {
            scanThread.start();
            if (handler == null) {
                // The handler is bound to the scan thread's looper, so receiver registration,
                // discovery start and device processing all run there.
                handler = new Handler(scanThread.getLooper());
            }
        }
    }

    public static BluetoothScanner getInstance() {
        if (instance == null) {
            synchronized (BluetoothScanner.class) {
                if (instance == null) {
                    instance = new BluetoothScanner();
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    private void onDeviceFound(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            return;
        }

        // A missing RSSI extra reads as Short.MIN_VALUE and is kept; only positive readings are
        // dropped.
        final short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
        if (rssi > 0) {
            return;
        }

        String mac = device.getAddress();

        /*catch致命异常*/
        String bluetoothName;

        // A throw from getName is treated as an empty name, so that device is skipped like any
        // unnamed one.
        try {
            bluetoothName = device.getName();
        } catch (Throwable throwable) {
            LogUtils.log(throwable);

            bluetoothName = "";
        }

        if (TextUtils.isEmpty(bluetoothName)) {
            return;
        }

        final BluetoothClass dClass = device.getBluetoothClass();
        // Stores the major device class, or a fixed fallback when the device reports no class.
        final int miniDeviceClass = dClass != null
                ? dClass.getMajorDeviceClass() : 0x1F * 256; // UNCATEGORIZED 占位

        BeaconInfo beacon = new BeaconInfo(
                BeaconInfo.Type.BLUETOOTH,
                System.currentTimeMillis(),
                mac,
                null,
                -1,
                -1,
                -1,
                rssi,
                "",
                bluetoothName,
                "",
                null,
                null,
                null,
                false);
        beacon.setDeviceClass(miniDeviceClass);
        beacons.add(beacon);

        // Keeps only the newest entries up to the STORE count by dropping from the head. For
        // example, with a limit of 20 and 21 entries, the oldest is removed. A limit of 0 or less
        // empties the buffer.
        while (beacons.size() > ReporterConfig.getInstance(context).getBluetoothCount(BleScanManager.BleSource.STORE)) {
            beacons.removeFirst();
        }
    }

    public void startScan() {
        if (!ReporterConfig.getInstance(context).isBluetoothScanEnabled()) {
            return;
        }

        // This blocks a new post only after a scan has been registered. Requests made before the
        // posted runnable runs are caught by the re-check inside it.
        if (scanning.get()) {
            return;
        }

        if (context != null && bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            if (!scanThread.isAlive()) {
                scanThread.start();
            }
        } else {
            scanning.set(false);
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Re-checked on the looper thread so that two startScan calls posted before either
                // ran register the receiver and start discovery only once.
                if (!scanning.get()) {
                    if (context == null || bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                        return;
                    }

                    final IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                    context.registerReceiver(scanReceiver, intentFilter);
                    bluetoothAdapter.startDiscovery();
                    scanning.set(true);
                }
            }
        });
    }

    public void stopScan() {
        if (!scanning.get()) {
            return;
        }

        // Teardown waits getBluetoothScanDuration, so discovery keeps running that long after the
        // stop request. A startScan in the meantime is ignored because scanning is still true.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scanning.get()) {
                    try {
                        // Unregistering a receiver that is not registered throws. That is logged,
                        // and discovery is still cancelled.
                        context.unregisterReceiver(scanReceiver);
                    } catch (Exception e) {
                        FingerprintLogger.log("unregister blue Receiver e:" + e.getLocalizedMessage(), 3);
                    }
                    bluetoothAdapter.cancelDiscovery();
                    scanning.set(false);
                }
            }
        }, ReporterConfig.getInstance(context).getBluetoothScanDuration());
    }

    /**
     * Returns a new list on each call, so callers can keep or change it without touching the
     * buffer.
     */
    public synchronized List<BeaconInfo> getBeacons() {
        List<BeaconInfo> result = new ArrayList<>();

        if (beacons != null && !beacons.isEmpty()) {
            // Duplicates collapse according to BeaconInfo's equals and hashCode. The set loses
            // insertion order, and the sort below sets the final order.
            final HashSet<BeaconInfo> beaconSet = new HashSet<>(beacons);
            final List<BeaconInfo> beaconList = new ArrayList<>(beaconSet);

            // strongest signal first
            Collections.sort(beaconList, new Comparator<BeaconInfo>() {
                @Override
                public int compare(BeaconInfo b1, BeaconInfo b2) {
                    // For example, rssi -50 against -70 gives -70 - (-50) = -20, which places the
                    // -50 device first.
                    return b2.rssi - b1.rssi;
                }
            });

            result.addAll(beaconList);
        }

        return result;
    }
}
