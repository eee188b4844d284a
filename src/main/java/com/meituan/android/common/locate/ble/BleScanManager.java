/*
 * Builds JSON arrays of nearby beacon records for a caller identified by a BleSource. Cached
 * beacons from BeaconCache come first, filtered by age and a per-call limit. Bluetooth devices
 * from the BluetoothScanner singleton follow, capped by a per-source count from ReporterConfig.
 * Every public method is synchronized on the one shared instance, so array builds and count reads
 * run one at a time.
 */
package com.meituan.android.common.locate.ble;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.locate.provider.BeaconInfo;
import com.meituan.android.common.locate.provider.ContextProvider2;
import com.meituan.android.common.locate.provider.ErrorReporter;
import com.meituan.android.common.locate.reporter.ReportConfig;
import com.meituan.android.common.locate.reporter.ReporterConfig;

import java.util.List;

import org.json.JSONArray;

public class BleScanManager {

    private BleScanManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * guarantees INSTANCE is built exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final BleScanManager INSTANCE = new BleScanManager();
    }

    /**
     * Identifies the consumer of the array. getBluetoothCount(from) uses it to choose how many
     * scanned devices to append, and STORE also caps the scanner's own buffer.
     */
    public enum BleSource {
        POST,
        FINGERPRINT,
        STORE;
    }

    public static BleScanManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized JSONArray getBeaconArray(@NonNull BleSource source) {
        return getBeaconArray(source, ReporterConfig.getInstance(ContextProvider2.getContext()).getMaxBeaconCount());
    }

    /**
     * Threshold limits only cached beacons. Stale entries, whose age is not below
     * getBeaconValidTime, are skipped without ending the loop. The loop breaks at the first fresh
     * entry once threshold entries have been added. For example, threshold 2 with fresh entries A,
     * B and C yields A and B. A threshold of 0 or less adds no cached beacons.
     */
    public synchronized JSONArray getBeaconArray(@NonNull BleSource from, int threshold) {

        JSONArray beaconArray = new JSONArray();

        try {
            long currentTime = System.currentTimeMillis();
            List<BeaconInfo> beaconList = BeaconCache.getInstance().getBeacons();

            int beaconCountIn = 0;
            for (int i = 0; i < beaconList.size(); i++) {
                if (currentTime - beaconList.get(i).time
                        < ReporterConfig.getInstance(ContextProvider2.getContext()).getBeaconValidTime()) {
                    if (beaconCountIn < threshold) {
                        BeaconInfo beaconInfo = beaconList.get(i);

                        // With needFilterMac on, an entry whose major and minor are both -1 and
                        // whose uuid is empty is dropped without using up the threshold.
                        if (beaconInfo == null ||
                                (ReporterConfig.getInstance(ContextProvider2.getContext()).needFilterMac()
                                        && beaconInfo.major == -1
                                        && beaconInfo.minor == -1
                                        && TextUtils.isEmpty(beaconInfo.uuid))) {
                            continue;
                        }

                        beaconArray.put(beaconList.get(i).toJson());
                        beaconCountIn++;
                    } else {
                        break;
                    }
                }
            }
            // Scanned devices have their own cap. BluetoothScanner returns them strongest signal
            // first, so the cap keeps the strongest ones; a maxCount of 0 or less appends none.
            int maxCount = ReporterConfig.getInstance(ContextProvider2.getContext()).getBluetoothCount(from);
            List<BeaconInfo> beaconInfos = BluetoothScanner.getInstance().getBeacons();
            int k = 0;
            // the scanned devices are counted separately from the cached beacons
            int scannedCount = 0;
            while (k < beaconInfos.size() && scannedCount < maxCount) {
                BeaconInfo beaconInfo = beaconInfos.get(k);
                if (beaconInfo != null) {
                    beaconArray.put(beaconInfo.toJson());
                    scannedCount++;
                }
                k++;
            }
        } catch (Exception e) {
            // Any failure is reported, and whatever was added before it is still returned, so
            // callers get a partial or empty array rather than an exception.
            ErrorReporter.report("addBeaconInfoForLocate exception", Log.getStackTraceString(e));
        }
        return beaconArray;
    }

    public synchronized int getBeaconCount() {
        return BeaconCache.getInstance().getBeaconCount();
    }

    public synchronized JSONArray getDefaultBeaconArray(@NonNull BleSource from) {
        // Same as the one-argument overload, except the limit comes from ReportConfig's default
        // beacon limit rather than ReporterConfig's maximum.
        return getBeaconArray(from, ReportConfig.getInstance().getDefaultBeaconLimit());
    }

}
