/*
 * Holds one scan snapshot for the location cache: the Wi-Fi access points, the cell towers, and an
 * optional Location that GearsCacheDbManager writes to and reads from JSON. Wi-Fi input comes as a
 * raw list of either Android ScanResult objects or ready WifiEntry objects. Only the first element
 * decides which kind it is. ScanResults are copied into WifiEntry records, so the stored list
 * holds plain fields only.
 */
package com.meituan.mars.android.libmain.locator.gears.cache;

import android.location.Location;
import android.net.wifi.ScanResult;

import java.util.ArrayList;

import unnamed.CellInfo2;
import unnamed.GearsLocator;

public class GearInfo {

    /**
     * No member of this class assigns it, so getPostId returns 0 and every serialized record
     * carries 0.
     */
    private int postId = 0;
    private ArrayList<WifiEntry> wifiList;
    private ArrayList<CellInfo2> cellList;
    private Location location;

    /**
     * A ScanResult list is copied into new WifiEntry objects, and a WifiEntry list is kept by
     * reference. A null, empty or other-typed list leaves wifiList null, while the snapshot
     * constructor gives an empty list instead.
     */
    public GearInfo(ArrayList wifiList, ArrayList<CellInfo2> cellList) {
        if (wifiList != null && wifiList.size() > 0) {
            if (wifiList.get(0) instanceof ScanResult) {
                ArrayList<WifiEntry> wifi2 = new ArrayList<>();
                for (ScanResult scanResult: (ArrayList<ScanResult>)wifiList) {
                    wifi2.add(new WifiEntry(scanResult));
                }
                this.wifiList = wifi2;
            }else if (wifiList.get(0) instanceof WifiEntry) {
                this.wifiList = wifiList;
            }
        }
        this.cellList = cellList;
    }

    /**
     * Shallow: the copy shares the same WifiEntry list, cell list and Location objects. The one
     * exception is an empty Wi-Fi list, which becomes null in the copy because the constructor
     * ignores empty lists.
     */
    public GearInfo copy() {
        GearInfo gearInfo = new GearInfo(getWifiList(), getCellList());
        gearInfo.setLocation(getLocation());
        gearInfo.setCellList(getCellList());
        return gearInfo;
    }

    /**
     * Goes through setWifiList, so a null or empty snapshot Wi-Fi list yields an empty list, never
     * null.
     */
    public GearInfo(GearsLocator.ScanSnapshot snapshot, Location location) {
        setWifiList(snapshot.wifiList);
        setCellList(snapshot.cellList);
        setLocation(location);
    }

    public ArrayList<CellInfo2> getCellList() {
        return cellList;
    }

    public Location getLocation() {
        return location;
    }

    public int getPostId() {
        return postId;
    }

    public ArrayList<WifiEntry> getWifiList() {
        return wifiList;
    }

    public void setCellList(ArrayList<CellInfo2> cellList) {
        this.cellList = cellList;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setWifiList(ArrayList wifiList) {
        // A non-null list is ensured first. A null, empty or unrecognised argument then keeps the
        // previous list, or that new empty one.
        if (this.wifiList == null) {
            this.wifiList = new ArrayList<>();
        }
        if (wifiList!= null && wifiList.size() != 0) {
            if (wifiList.get(0) instanceof ScanResult) {
                ArrayList<WifiEntry> wifi2 = new ArrayList<>();
                for (ScanResult scanResult: (ArrayList<ScanResult>)wifiList) {
                    wifi2.add(new WifiEntry(scanResult));
                }
                this.wifiList = wifi2;
            }else if (wifiList.get(0) instanceof WifiEntry) {
                this.wifiList = wifiList;
            }
        }
    }

    /**
     * Public fields are read and written directly by the JSON code. The constructor takes level
     * before frequency.
     */
    public static class WifiEntry {
        public String ssid;
        public String bssid;
        public String capabilities;
        public int frequency;
        public int level;

        public WifiEntry(String ssid, String bssid, String capabilities, int level, int frequency) {
            this.ssid = ssid;
            this.bssid = bssid;
            this.capabilities = capabilities;
            this.level = level;
            this.frequency = frequency;
        }
        public WifiEntry(ScanResult scanResult) {
            this.ssid = scanResult.SSID;
            this.bssid = scanResult.BSSID;
            this.capabilities = scanResult.capabilities;
            this.level = scanResult.level;
            this.frequency = scanResult.frequency;
        }
    }
}
