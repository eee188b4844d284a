package unnamed;

import android.net.wifi.ScanResult;

import java.util.ArrayList;

/**
 * Stand-in for the location SDK's network ("gears") locator, which turns Wi-Fi and cell scans into
 * a position through the location service. The locating service is not part of this build: signal
 * changes and timeouts are taken note of and no request is sent.
 */
public class GearsLocator {

    private volatile long lastSignalChange;
    private volatile long lastTimeOut;

    /**
     * Stand-in entry for a change in the Wi-Fi/cell signal; only the time is kept.
     */
    public void onSignalChange() {
        lastSignalChange = System.currentTimeMillis();
    }

    /**
     * Stand-in entry for the locate timeout; only the time is kept.
     */
    public void onTimeOut() {
        lastTimeOut = System.currentTimeMillis();
    }

    /**
     * One Wi-Fi scan and cell list taken together.
     */
    public static class ScanSnapshot {
        public ArrayList<ScanResult> wifiList;
        public ArrayList<CellInfo2> cellList;

        public ScanSnapshot(ArrayList<ScanResult> wifiList, ArrayList<CellInfo2> cellList) {
            this.wifiList = wifiList;
            this.cellList = cellList;
        }
    }
}
