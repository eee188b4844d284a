/*
 * Collects two first-time values for BLE and beacon scanning on one shared instance and reports
 * them as a "maplocatesdksnapshot" Babel event. Each setter stores its value and then calls report
 * only when both values differ from -1, so nothing is sent until both have been set. After that,
 * every further setter call sends again, because the values are never reset. Reporting is gated by
 * the BLE switch in ReportPolicy.
 */
package com.meituan.android.common.locate.platform.logs;

import com.meituan.android.common.locate.provider.ContextProvider2;
import com.meituan.android.common.locate.reporter.ReportPolicy;
import com.meituan.android.common.locate.util.GsonProvider;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.platform.babel.BabelReporter;

import java.util.concurrent.ConcurrentHashMap;

public class BleDataWrapper extends LogDataBase {

    /**
     * -1 marks "not yet set"; passing -1 to a setter also blocks reporting.
     */
    private long bleFirst = -1;
    private long beaconFirst = -1;

    private BleDataWrapper() {
    }

    public static BleDataWrapper getInstance() {
        return BleDataWrapper.Holder.INSTANCE;
    }

    public void setBleFirst(long bleFirst) {
        this.bleFirst = bleFirst;
        // Both must be set, e.g. bleFirst 120 with beaconFirst still -1 sends nothing.
        if (this.bleFirst != -1 && this.beaconFirst != -1) {
            report();
        }
    }

    public void setBeaconFirst(long beaconFirst) {
        this.beaconFirst = beaconFirst;
        if (this.bleFirst != -1 && this.beaconFirst != -1) {
            report();
        }

    }

    // Lazily initialized singleton holder
    private static final class Holder {
        /**
         * The holder class is initialized on first getInstance call, which creates the instance
         * once under class-loading rules.
         */
        private static final BleDataWrapper INSTANCE =
                new BleDataWrapper();
    }

    @Override
    public void report() {
        ReportPolicy reportPolicy = ReportPolicy.getInstance(
                ContextProvider2.getContext());
        // When the policy disables BLE reporting, the values stay stored but nothing is sent.
        if (!reportPolicy.isBleReportEnabled()) {
            return;
        }
        try {
            ConcurrentHashMap<String, String> data = new ConcurrentHashMap<>();
            // Common fields from the base class go in first, so the ble_first and beacon_first
            // keys are added alongside them.
            super.putBaseInfo(data);
            data.put("ble_first", String.valueOf(bleFirst));
            data.put("beacon_first", String.valueOf(beaconFirst));

            BabelReporter.report("maplocatesdksnapshot", data);
            LogUtils.log( "ble_data:" + GsonProvider.getGson().toJson(data));
        } catch (Exception e) {
            // Any failure while building or sending is swallowed and logged at level 3, so setters
            // never throw from here.
            Logger2.log("BleDataWrapper::exception" + e.getMessage(), 3);
        }
    }


}
