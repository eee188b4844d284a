package com.meituan.android.common.locate.wifi;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One Wi-Fi scan's results as the provider last received them.
 */
public class WifiScanCache {
    private final List<ScanResult> results;

    public WifiScanCache(List<ScanResult> results) {
        this.results = results != null ? new ArrayList<>(results) : new ArrayList<ScanResult>();
    }

    /**
     * A new list of the results, strongest signal first.
     */
    public List<ScanResult> getSortedResults() {
        List<ScanResult> sorted = new ArrayList<>(results);
        Collections.sort(sorted, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult a, ScanResult b) {
                return Integer.compare(b.level, a.level);
            }
        });
        return sorted;
    }
}
