/*
 * Estimates a device position offline from nearby cell towers and Wi-Fi access points by
 * binary-searching sorted binary files under the app's files directory in an "offline" folder.
 * getOfflineResult picks files named by a geohash of a rough latitude and longitude, while
 * getOfflineUserResult uses fixed "user." files. Both look up each cell and up to 50 Wi-Fi scan
 * results, turn each hit into a Location through getLocation, and pass it with its signal strength
 * and the file's training timestamp to a FullyConnetedComponent, whose doGetPos gives the final
 * position. Each file is a 13-byte header, a run of 16-byte records and a 4-byte tail.
 */
package com.meituan.android.common.locate.offline;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.provider.CellInfo;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public class OfflineSeek {
    private static final String TAG = "OfflineSeek ";

    /**
     * Header is 4 + 1 + 8 = 13 bytes, so records start at offset 13, and the 8-byte timestamp sits
     * at offset 5, where getTrainTime reads it.
     */
    private static final int HEAD_LENGTH = 4;
    private static final int VERSION_LENGTH = 1;
    private static final int TIMESTAMP_LENGTH = 8;
    private static final int LAC_LENGTH = 2;
    private static final int CID_LENGTH = 4;
    private static final int MAC_LENGTH = 6;
    private static final int LAT_LENGTH = 4;
    private static final int LON_LENGTH = 4;
    private static final int RADIUS_LENGTH = 2;
    private static final int NID_LENGTH = 2;
    private static final int BID_LENGTH = 2;
    private static final int SID_LENGTH = 2;
    private static final int TAIL_LENGTH = 4;
    /**
     * Every record body is 16 bytes: Wi-Fi 6+4+4+2, GSM 2+4+4+4+2, CDMA 2+2+2+4+4+2. In all three
     * layouts the key fields fill the first 6 bytes, which lets getLocation read latitude,
     * longitude and radius at the same offsets.
     */
    private static final int WIFI_BODY_LENGTH = MAC_LENGTH + LAT_LENGTH + LON_LENGTH + RADIUS_LENGTH;
    private static final int GSM_BODY_LENGTH = LAC_LENGTH + CID_LENGTH + LAT_LENGTH + LON_LENGTH + RADIUS_LENGTH;
    private static final int CDMA_BODY_LENGTH = SID_LENGTH + NID_LENGTH + BID_LENGTH + LAT_LENGTH + LON_LENGTH
            + RADIUS_LENGTH;

    /**
     * Caps on loop passes: 26 halvings cover up to about 2^26 records in the Wi-Fi search, while
     * the cell searches stop after 1000 passes.
     */
    private static final int MAX_SEEK_TIMES = 26;
    private static final int MAX_CELL_SEEK_TIMES = 1000;

    private Context context;
    private static OfflineSeek instance;

    /**
     * Static and guarded by the class lock through its static accessors; stays null until a
     * location passes LocationUtils.locCorrect.
     */
    private static MtLocation offlineStartLocation; // 离线定位起点

    /**
     * True only while getOfflineUserResult runs; volatile, and also read and written through
     * synchronized accessors.
     */
    private volatile boolean userOfflineSeeking = false;

    private OfflineSeek(Context context) {
        this.context = context;
    }

    /**
     * The Context from the first call is kept for every later path lookup; contexts passed
     * afterwards are ignored.
     */
    public static synchronized OfflineSeek getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineSeek(context);
        }
        return instance;
    }

    /**
     * 离线定位
     */
    public Location getOfflineResult(List<CellInfo> cells, List<ScanResult> wifis,
                                     double latitude, double longitude) {
        LogUtils.d(TAG + "enter getOfflineResult");

        // Stays null unless doGetPos succeeds; any Throwable during the lookup is logged and also
        // leaves it null.
        Location location = null;
        try {

            // Cell files are keyed by geohash precision 6 and the Wi-Fi file by precision 7,
            // giving paths such as offline/<geohash7>.wifi.bin.
            String geoHashStr_6 = Geohash.from(latitude, longitude, 6).toBase32String();
            String geoHashStr_7 = Geohash.from(latitude, longitude, 7).toBase32String();
            String wifiOfflineDBFilePath = context.getFilesDir().getAbsolutePath()
                    + "/offline/" + geoHashStr_7 + ".wifi.bin";
            FullyConnetedComponent fullyConnetedComponent = new FullyConnetedComponent();
            String offline_dir = context.getFilesDir().getAbsolutePath() + "/offline";
            File file = new File(offline_dir);
            File[] offlineFiles = file.listFiles();
            // The directory listing is used only for logging; listFiles returns null when the
            // folder is absent, and that case is skipped.
            StringBuilder builder = new StringBuilder();
            if(offlineFiles!=null){
                for(File f : offlineFiles){
                    builder.append(f.getName()).append("\n");
                }
                LogUtils.d(TAG + "current file: " + builder.toString());
            }

            // Each cell reads the file for its own radio type, e.g. offline/<geohash6>.gsm.bin; a
            // miss or an unreadable file adds no point.
            for (CellInfo cell : cells) {
                String radioType = cell.radio_type;
                String cellOfflineDBFilePath = context.getFilesDir().getAbsolutePath()
                        + "/offline/" + geoHashStr_6 + "." + radioType + ".bin";
                Location cellLocation = getOfflineLocation(cell, cellOfflineDBFilePath);
                if (cellLocation != null) {
                    // The point string is lat|lon|accuracy|algType|trainTime; the first addPoint
                    // argument is 1 for cells and 0 for Wi-Fi, and the last is signal strength,
                    // rss cast to int for cells and level for Wi-Fi.
                    String algType = "1";
                    // 1: 基站
                    fullyConnetedComponent.addPoint(1,
                            cellLocation.getLatitude() + "|" + cellLocation.getLongitude() + "|"
                                    + cellLocation.getAccuracy() + "|"
                                    + algType + "|"
                                    + getTrainTime(cellOfflineDBFilePath),
                            (int) cell.rss);
                    LogUtils.d(TAG + "add cell location");
                }
            }
            // Counts scan results examined, not matches: only the first 50 entries of wifis are
            // looked up, whether they hit or not.
            int max = 50;
            int currentIndex = 0;
            for (ScanResult wifi : wifis) {
                if (currentIndex == max) {
                    break;
                }
                // All Wi-Fi entries search the same geohash-7 file, and getTrainTime reopens that
                // file for each hit.
                Location wifiLocation = getOfflineLocation(wifi, wifiOfflineDBFilePath);
                if (wifiLocation != null) {
                    String algType = "1";
                    // 0: wifi
                    fullyConnetedComponent.addPoint(0,
                            wifiLocation.getLatitude() + "|" + wifiLocation.getLongitude() + "|"
                                    + wifiLocation.getAccuracy() + "|"
                                    + algType + "|"
                                    + getTrainTime(wifiOfflineDBFilePath),
                            wifi.level);
                    LogUtils.d(TAG + "add wifi location");
                }
                currentIndex++;
            }

            try {
                // If doGetPos throws, or returns null so that setTime throws, the result is reset
                // to null here rather than by the outer catch.
                location = fullyConnetedComponent.doGetPos();
                location.setTime(System.currentTimeMillis());
                LogUtils.d(TAG + "doGetPos: " + location.getLongitude() + " " + location.getLatitude());
                OfflineLogUtils.getInstance(context).d(location);
            } catch (Exception e) {
                LogUtils.d(TAG + "doGetPos failed: " + e.getMessage());
                location = null;
            }

        } catch (Throwable throwable) {
            LogUtils.d(TAG + "getOfflineResult " + throwable.getMessage());
        }
        return location;
    }

    /**
     * 离线位置搜索
     */
    public MtLocation getOfflineUserResult(List<CellInfo> cells, List<ScanResult> wifis) {
        LogUtils.d(TAG + "enter getOfflineUserResult");
        // The flag is raised before any work and cleared after the catch, so it returns to false
        // even when the lookup fails.
        setUserOfflineSeeking(true);

        Location location = null;
        MtLocation mtLocation = null;
        try {

            FullyConnetedComponent fullyConnetedComponent = new FullyConnetedComponent();
            // Null or empty lists are skipped, so a cell-only or Wi-Fi-only search still reaches
            // doGetPos.
            if (cells != null && cells.size() > 0) {
                for (CellInfo cell : cells) {
                    String radioType = cell.radio_type;
                    // User files ignore geohash: one file per radio type, user.<radio_type>.bin,
                    // plus user.wifi.bin for all access points.
                    String cellOfflineDBFilePath = context.getFilesDir().getAbsolutePath()
                            + "/offline/" + "user." + radioType + ".bin";
                    Location cellLocation = getOfflineLocation(cell, cellOfflineDBFilePath);
                    if (cellLocation != null) {
                        String algType = "1";
                        fullyConnetedComponent.addPoint(1,
                                cellLocation.getLatitude() + "|" + cellLocation.getLongitude() + "|"
                                        + cellLocation.getAccuracy() + "|"
                                        + algType + "|"
                                        + getTrainTime(cellOfflineDBFilePath),
                                (int) cell.rss);
                        LogUtils.d(TAG + "add cell location");
                    }
                }
            }
            if (wifis != null) {
                String wifiOfflineDBFilePath = context.getFilesDir().getAbsolutePath()
                        + "/offline/" + "user.wifi.bin";
                if (wifis != null && wifis.size() > 0) {
                    // Same cap as getOfflineResult: the first 50 scan results are examined.
                    int max = 50;
                    int currentIndex = 0;
                    for (ScanResult wifi : wifis) {
                        if (currentIndex == max) {
                            break;
                        }
                        Location wifiLocation = getOfflineLocation(wifi, wifiOfflineDBFilePath);
                        if (wifiLocation != null) {
                            String algType = "1";
                            fullyConnetedComponent.addPoint(0,
                                    wifiLocation.getLatitude() + "|" + wifiLocation.getLongitude() + "|"
                                            + wifiLocation.getAccuracy() + "|"
                                            + algType + "|"
                                            + getTrainTime(wifiOfflineDBFilePath),
                                    wifi.level);
                            LogUtils.d(TAG + "add wifi location");
                        }
                        currentIndex++;
                    }
                }
            }

            // No inner catch here: a throwing or null doGetPos falls to the outer catch, and the
            // method returns null.
            location = fullyConnetedComponent.doGetPos();
            location.setTime(System.currentTimeMillis());
            Bundle bundle = null;
            // A Bundle is created only when no extras exist, so keys already set by doGetPos are
            // kept before the source tag is added.
            if (location.getExtras() == null) {
                bundle = new Bundle();
                location.setExtras(bundle);
            }
            location.getExtras().putString("from", "offlineUser");
            LogUtils.d(TAG + "doGetPos: " + location.getLongitude() + " " + location.getLatitude());
            Alog.w("offlineUser", OfflineLogUtils.getInstance(context).getContent(location).toString());
            mtLocation = new MtLocation(location, 0);

        } catch (Throwable throwable) {
            LogUtils.d(TAG + "getOfflineResult " + throwable.getMessage());
        }
        setUserOfflineSeeking(false);
        return mtLocation;
    }

    /**
     * 二分查找定位
     */
    private Location getOfflineLocation(CellInfo cellInfo, String dbFile) {
        // Opens the file read-only; a missing file or a read error throws, is logged below, and
        // yields null.
        Location location = null;
        try (RandomAccessFile raf = new RandomAccessFile(dbFile, "r")) {
            // An empty file is rejected before the bounds are computed.
            if (raf.length() == 0) {
                LogUtils.d(TAG + "getOfflineLocation file length is 0 " + dbFile);
                return null;
            }
            LogUtils.d(TAG + " getOfflineLocation file: " + dbFile);
            LogUtils.d(TAG + " cellInfo : " + cellInfo.radio_type + " lac:" + cellInfo.lac + " cid:" + cellInfo.cid
                    + " sid:" + cellInfo.sid + " nid:" + cellInfo.nid + " bid:" + cellInfo.bid);
            // Records lie in [13, length - 4); e.g. a 1617-byte file gives start 13 and end 1613,
            // and 1600 bytes hold 100 records of 16.
            long start = HEAD_LENGTH + VERSION_LENGTH + TIMESTAMP_LENGTH;
            long end = raf.length() - TAIL_LENGTH;
            // Any radio type other than "gsm" uses the CDMA record layout and search.
            int bodyLength = "gsm".equals(cellInfo.radio_type) ? GSM_BODY_LENGTH : CDMA_BODY_LENGTH;
            long bodyAndTailLength = end - start;
            // A span that is not a whole number of records means the file does not match the
            // expected layout, so no search is tried.
            if (bodyAndTailLength % bodyLength != 0) {
                LogUtils.d(TAG + "cell bin content error: " + dbFile);
                return location;
            }
            if ("gsm".equals(cellInfo.radio_type)) {
                location = startGsmSeek(cellInfo, start, end, raf, bodyLength);
            } else {
                location = startCdmaSeek(cellInfo, start, end, raf, bodyLength);
            }
            return location;
        } catch (Exception e) {
            LogUtils.d("getOfflineLocation cellInfo exception: " + e.getMessage());
        }
        return location;
    }

    /**
     * 二分查找定位
     */
    private Location getOfflineLocation(ScanResult wifiInfo, String dbFile) {
        Location location = null;

        try (RandomAccessFile raf = new RandomAccessFile(dbFile, "r")) {
            // No empty-file check here: an empty file gives end -4, and (-4 - 13) % 16 = -17 % 16
            // = -1, so the size check below returns null.
            long start = HEAD_LENGTH + VERSION_LENGTH + TIMESTAMP_LENGTH;
            long end = raf.length() - TAIL_LENGTH;
            int bodyLength = WIFI_BODY_LENGTH;
            if ((end - start) % bodyLength != 0) {
                LogUtils.d(TAG + "wifi bin content error: " + dbFile);
                return location;
            }
            LogUtils.d(TAG + "getOfflineLocation file: " + dbFile);

            int seekCount = 0;

            // Binary search over records sorted ascending by MAC; each pass either returns a match
            // or drops the probed record and one side.
            while (start <= end) {
                seekCount++;
                if (seekCount > MAX_SEEK_TIMES) {
                    LogUtils.d(TAG + "wifi seek over times");
                    return location;
                }
                // times is half the number of whole records between start and end, so seekPos is
                // always a record boundary near the middle; with start 13 and end 1613, times is
                // 50 and seekPos is 813.
                int times = (int) (((end - start) / (long) bodyLength) / 2);
                long seekPos = start + (long) times * (long) bodyLength;
                raf.seek(seekPos);
                byte[] body = new byte[bodyLength];
                raf.readFully(body);
                byte[] macBytes = new byte[MAC_LENGTH];
                System.arraycopy(body, 0, macBytes, 0, MAC_LENGTH);
                // Both MACs are stripped of colons and parsed as base-16 longs, so they compare as
                // 48-bit numbers, e.g. aa:bb:cc:00:11:22 becomes 0xAABBCC001122. A malformed BSSID
                // makes Long.valueOf throw NumberFormatException, which the catch turns into null.
                String marcStr = LocationUtils.getMacFrom6Ba(macBytes);
                marcStr = marcStr.replace(":", "");

                String targetMac = wifiInfo.BSSID;
                targetMac = targetMac.replace(":", "");
                long targetMacLong = Long.valueOf(targetMac, 16);
                long marcBodyLong = Long.valueOf(marcStr, 16);

                if (targetMacLong == marcBodyLong) {
                    location = getLocation(body, "wifi");
                    return location;
                } else if (targetMacLong < marcBodyLong) {
                    // end moves one record before the probe and start one record after it, so the
                    // probed record is never read again.
                    end = (long) (times - 1) * (long) bodyLength + start;
                } else {
                    start = (long) (times + 1) * (long) bodyLength + start;
                }
            }
        } catch (Exception e) {
            LogUtils.d("getOfflineLocation wifiInfo exception: " + e.getMessage());
        }
        return location;
    }

    /**
     * Binary search over records sorted by sid, then nid, then bid: a later key steers the search
     * only when the earlier keys match the probe, and a full match returns its location. Returns
     * null when the range empties or after MAX_CELL_SEEK_TIMES passes.
     */
    private Location startCdmaSeek(CellInfo cellInfo, long start, long end, RandomAccessFile raf, int bodyLength)
            throws IOException {
        int seekCount = 0;

        while (start <= end) {
            seekCount++;
            if (seekCount > MAX_CELL_SEEK_TIMES) {
                LogUtils.d(TAG + "cdma seek over times");
                break;
            }
            int times = (int) (((end - start) / (long) bodyLength) / 2);
            long seekPos = start + (long) times * (long) bodyLength;
            raf.seek(seekPos);
            byte[] body = new byte[bodyLength];
            raf.readFully(body);
            byte[] sidBytes = new byte[SID_LENGTH];
            System.arraycopy(body, 0, sidBytes, 0, SID_LENGTH);
            int targetSid = LocationUtils.getShortFrom2Ba(sidBytes);
            // Masking keeps the low 16 bits, so a value read as negative, such as -1, compares as
            // 65535.
            targetSid = targetSid & 0xFFFF;
            // An equal sid falls through to compare nid; otherwise continue skips the later keys
            // for this probe.
            if (cellInfo.sid == targetSid) {
                // sid 相等，继续查找
            } else if (cellInfo.sid < targetSid) {
                end = (long) (times - 1) * (long) bodyLength + start;
                continue;
            } else {
                start = (long) (times + 1) * (long) bodyLength + start;
                continue;
            }

            byte[] nidBytes = new byte[NID_LENGTH];
            System.arraycopy(body, SID_LENGTH, nidBytes, 0, NID_LENGTH);
            int targetNid = LocationUtils.getShortFrom2Ba(nidBytes);
            targetNid = targetNid & 0xFFFF;
            // Reached only when sid matched, so nid decides the direction within that sid group.
            if (cellInfo.nid == targetNid) {
                // nid 相等，继续查找
            } else if (cellInfo.nid < targetNid) {
                end = (long) (times - 1) * (long) bodyLength + start;
                continue;
            } else {
                start = (long) (times + 1) * (long) bodyLength + start;
                continue;
            }

            byte[] bidBytes = new byte[BID_LENGTH];
            System.arraycopy(body, SID_LENGTH + NID_LENGTH, bidBytes, 0, BID_LENGTH);
            int targetBid = LocationUtils.getShortFrom2Ba(bidBytes);
            targetBid = targetBid & 0xFFFF;
            // Reached only when sid and nid matched; bid either ends the search or narrows it.
            if (cellInfo.bid == targetBid) {
                // bid 相等，找到目标
                return getLocation(body, "cdma");
            } else if (cellInfo.bid < targetBid) {
                end = (long) (times - 1) * (long) bodyLength + start;
            } else {
                start = (long) (times + 1) * (long) bodyLength + start;
            }
        }
        return null;
    }

    /**
     * Same scheme as startCdmaSeek with two keys: lac (2 bytes, masked to 0–65535) and then cid.
     */
    private Location startGsmSeek(CellInfo cellInfo, long start, long end, RandomAccessFile raf, int bodyLength)
            throws IOException {
        int seekCount = 0;

        while (start <= end) {
            seekCount++;
            if (seekCount > MAX_CELL_SEEK_TIMES) {
                LogUtils.d(TAG + "gsm seek over times");
                break;
            }
            int times = (int) (((end - start) / (long) bodyLength) / 2);
            long seekPos = start + (long) times * (long) bodyLength;
            raf.seek(seekPos);
            byte[] body = new byte[bodyLength];
            raf.readFully(body);
            byte[] lacBytes = new byte[LAC_LENGTH];
            System.arraycopy(body, 0, lacBytes, 0, LAC_LENGTH);
            int targetLac = LocationUtils.getShortFrom2Ba(lacBytes);
            targetLac = targetLac & 0xFFFF;
            // An equal lac falls through to the cid comparison; otherwise continue moves past this
            // probe.
            if (cellInfo.lac == targetLac) {
                LogUtils.d(TAG + "targetLac = currlac " + targetLac);
                // Lac 相等，继续查找
            } else if (cellInfo.lac < targetLac) {
                end = (long) (times - 1) * (long) bodyLength + start;
                continue;
            } else {
                start = (long) (times + 1) * (long) bodyLength + start;
                continue;
            }

            byte[] cidBytes = new byte[CID_LENGTH];
            System.arraycopy(body, LAC_LENGTH, cidBytes, 0, CID_LENGTH);
            // cid is 4 bytes read as an int with no mask, so the comparison below is a signed int
            // comparison.
            int targetCid = LocationUtils.getIntFrom4Ba(cidBytes);
            if (cellInfo.cid == targetCid) {
                // cid 相等，找到目标
                LogUtils.d(TAG + "targetCid = currcid " + targetCid);
                return getLocation(body, "gsm");
            } else if (cellInfo.cid < targetCid) {
                end = (long) (times - 1) * (long) bodyLength + start;
            } else {
                start = (long) (times + 1) * (long) bodyLength + start;
            }
        }
        return null;
    }

    /**
     * Turns one 16-byte record into a Location with its accuracy, coordinates and reverse-geocode
     * extras; radioType is used only in the log.
     */
    private Location getLocation(byte[] body, String radioType) {
        LogUtils.d(TAG + "enter getLocation");

        // wifi、gsm、cdma 记录中经纬度和半径的偏移相同
        int lat_start = MAC_LENGTH;
        // With MAC_LENGTH 6, the fields are read at offsets 6, 10 and 14 of the body.
        int lon_start = lat_start + LAT_LENGTH;
        int rad_start = lon_start + LON_LENGTH;
        byte[] latBytes = new byte[LAT_LENGTH];
        byte[] lonBytes = new byte[LON_LENGTH];
        byte[] radiusBytes = new byte[RADIUS_LENGTH];
        System.arraycopy(body, lat_start, latBytes, 0, LAT_LENGTH);
        System.arraycopy(body, lon_start, lonBytes, 0, LON_LENGTH);
        System.arraycopy(body, rad_start, radiusBytes, 0, RADIUS_LENGTH);

        Location location = new Location("gears");
        // Accuracy is the 2-byte radius value taken as a float.
        location.setAccuracy((float) LocationUtils.getShortFrom2Ba(radiusBytes));

        double[] jw = new double[2];
        // Stored coordinates are integers divided by 1.2E06, e.g. 48000000 gives 40.0; the pair
        // then goes through gps2Mars, and its output becomes the Location's latitude and
        // longitude.
        jw[0] = (double) LocationUtils.getIntFrom4Ba(latBytes) / 1.2E06;
        jw[1] = (double) LocationUtils.getIntFrom4Ba(lonBytes) / 1.2E06;
        jw = LocationUtils.gps2Mars(jw);
        location.setLatitude(jw[0]);
        location.setLongitude(jw[1]);

        Bundle bundle = new Bundle();
        // The extras keep the coordinates from before gps2Mars as gpslat and gpslng.
        bundle.putDouble("gpslat", (double) LocationUtils.getIntFrom4Ba(latBytes) / 1.2E06);
        bundle.putDouble("gpslng", (double) LocationUtils.getIntFrom4Ba(lonBytes) / 1.2E06);
        // The geohash is computed here only for the log line.
        Geohash geoHash7 = Geohash.from(jw[0], jw[1], 7);
        String geoHashStr = geoHash7.toBase32String();
        LogUtils.d("SystemLocator geoHashStr7: " + geoHashStr + " lat:" + jw[0] + "lng:" + jw[1]);
        // Address fields are added only when getReGeoInfo returns non-null; if one getter throws,
        // the keys already put stay in the bundle.
        LocationUtils.GeoCoderInfo geoCoderInfo = LocationUtils.getReGeoInfo(location);
        if (geoCoderInfo != null) {
            try {
                bundle.putString("address", geoCoderInfo.getFullInfo());
                bundle.putString("country", geoCoderInfo.getCountry());
                bundle.putString("province", geoCoderInfo.getProvince());
                bundle.putString("city", geoCoderInfo.getCity());
                bundle.putString("district", geoCoderInfo.getDistrict());
                LogUtils.d("SystemLocator load address is: ");
                LogUtils.d(TAG + "regeo info: " + geoCoderInfo.getFullInfo());
            } catch (Exception e) {
                LogUtils.d(TAG + "put regeo info exception: " + e.getMessage());
            }
        }
        // setExtras replaces any extras on the new Location with this bundle.
        location.setExtras(bundle);
        LogUtils.d(TAG + "getLocation: " + radioType);
        return location;
    }

    /**
     * 读取离线文件中训练数据的时间戳
     */
    public static String getTrainTime(String wifiBinFilePath) {
        // Returns "" when the file cannot be opened or read, and callers embed that empty value in
        // the point string unchanged.
        String trainDate = "";
        try (RandomAccessFile raf = new RandomAccessFile(wifiBinFilePath, "r")) {
            // Skips the 4-byte head and 1-byte version to reach the 8-byte timestamp at offset 5.
            raf.seek(HEAD_LENGTH + VERSION_LENGTH);
            byte[] dateArray = new byte[TIMESTAMP_LENGTH];
            raf.readFully(dateArray);
            // The timestamp is returned as the decimal string of the long read from those 8 bytes.
            long versionDate = LocationUtils.getLongFrom8Ba(dateArray);
            LogUtils.d(TAG + "getTrainTime: " + versionDate + wifiBinFilePath);
            return Long.toString(versionDate);
        } catch (Exception e) {
            LogUtils.d(TAG + "getFileTrainTime exception: " + e.getMessage());
        }
        return trainDate;
    }

    /**
     * A location that fails locCorrect is ignored, and the previous start location is kept.
     */
    public static synchronized void updateOfflineStartLocation(Location location) {
        if (LocationUtils.locCorrect(location)) {
            offlineStartLocation = new MtLocation(location);
        }
    }

    /**
     * Returns null until updateOfflineStartLocation has accepted a location.
     */
    public static synchronized MtLocation getOfflineStartLocation() {
        return offlineStartLocation;
    }

    /**
     * Lets other callers check whether getOfflineUserResult is still running.
     */
    public synchronized boolean isUserOfflineSeeking() {
        return this.userOfflineSeeking;
    }

    private synchronized void setUserOfflineSeeking(boolean offlineSeeking) {
        this.userOfflineSeeking = offlineSeeking;
    }

}
