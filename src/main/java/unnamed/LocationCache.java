/*
 * Process-wide static cache of the last location and its timestamp, plus cell and Wi-Fi scan
 * lists. setLocation and snapshot share the class lock, so a snapshot never pairs one call's
 * location with another call's timestamp.
 */
package unnamed;

import android.location.Location;
import android.net.wifi.ScanResult;

import java.util.List;

public class LocationCache {

    private static volatile List<CellInfo2> cells;
    private static volatile List<ScanResult> wifiResults;
    private static Location location;
    /**
     * Stays -1 until the first setLocation; until then snapshot returns a null location.
     */
    private static long timestamp = -1;

    public static synchronized void setLocation(Location loc, long timestamp) {
        LocationCache.location = loc;
        LocationCache.timestamp = timestamp;
    }

    public static synchronized LocationSnapshot snapshot() {
        return new LocationSnapshot(location, timestamp);
    }

    public static List<CellInfo2> getCells() {
        return cells;
    }

    public static List<ScanResult> getWifiResults() {
        return wifiResults;
    }

    public static class LocationSnapshot {
        public Location location;
        public long timestamp;

        LocationSnapshot(Location location, long timestamp) {
            this.location = location;
            this.timestamp = timestamp;
        }
    }
}
