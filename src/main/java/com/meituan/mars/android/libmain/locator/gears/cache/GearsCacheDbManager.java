/*
 * Persists GearInfo snapshots in the SQLite table MarsLocationTable under a string key and reads
 * them back grouped by key. Each row stores the whole GearInfo as JSON text, the location again as
 * separate JSON, and the fix time in milliseconds as text. jsonToGearInfo and jsonToLocation read
 * back the keys that gearInfoToJson and locationToJson write. The public operations share one
 * database field: each reopens it through dbHelper when it is null or closed, and closes it in a
 * finally block. The synchronized operations serialize on this instance. queryInfo alone leaves
 * its cursor and the database open for the caller to close.
 */
package com.meituan.mars.android.libmain.locator.gears.cache;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CellInfo2;

public class GearsCacheDbManager {

    private LocationDbHelper dbHelper;

    private SQLiteDatabase database;

    /**
     * A failure here is only logged; database stays null and each operation tries to open it
     * again.
     */
    GearsCacheDbManager(Context context) {
        dbHelper = new LocationDbHelper(context);
        try {
            database = dbHelper.getWritableDatabase();
        } catch (Throwable e) {
            LogUtils.d("GearsCacheDBManagergetWritableDatabase exception: " + e.getMessage());
        }
    }

    /**
     * org.json getters throw on a missing key, and the catch swallows it. So a record without
     * postId, or a Wi-Fi or cell entry missing any field, returns null. Absent scanResult or
     * cellInfo arrays give empty lists, and an empty Wi-Fi list ends up as a null wifiList.
     */
    private GearInfo jsonToGearInfo(JSONObject jsonObject) {
        GearInfo gearInfo = null;
        try {
            //ignore postId
            jsonObject.getInt("postId");
            // wifi
            ArrayList<GearInfo.WifiEntry> mScanList = new ArrayList<>();
            JSONArray scanResult = jsonObject.optJSONArray("scanResult");
            if (scanResult != null) {
                for (int i = 0; i < scanResult.length(); i++) {
                    JSONObject item = scanResult.getJSONObject(i);
                    mScanList.add(new GearInfo.WifiEntry(item.getString("SSID"), item.getString("BSSID"),
                                                         item.getString("capabilities"), item.getInt("level"),
                                                         item.getInt("frequency")));
                }
            }

            // cell
            ArrayList<CellInfo2> mCellInfoList = new ArrayList<>();
            JSONArray cellInfo = jsonObject.optJSONArray("cellInfo");
            if (cellInfo != null) {
                for (int i = 0; i < cellInfo.length(); i++) {
                    JSONObject item = cellInfo.getJSONObject(i);
                    CellInfo2 cellInfo2 = new CellInfo2();
                    cellInfo2.mnc = item.getInt("mnc");
                    cellInfo2.lac = item.getLong("lac");
                    cellInfo2.cid = item.getLong("cid");
                    cellInfo2.sid = item.getLong("sid");
                    cellInfo2.nid = item.getLong("nid");
                    cellInfo2.bid = item.getLong("bid");
                    cellInfo2.cdmaLatitude = item.getLong("cdmalat");
                    cellInfo2.cdmaLongitude = item.getLong("cdmalon");
                    cellInfo2.rss = item.getLong("rss");
                    cellInfo2.mcc = item.getInt("mcc");
                    cellInfo2.radioType = item.getString("radio_type");
                    mCellInfoList.add(cellInfo2);
                }
            }
            // Assigned before the location is read, so if the location object is missing, this
            // GearInfo is still returned, just without a location.
            gearInfo = new GearInfo(mScanList, mCellInfoList);
            // mLoc
            gearInfo.setLocation(jsonToLocation(jsonObject.getJSONObject("location")));
        } catch (Exception e) {
            LogUtils.d("gearInfoJsonToObject exception :" + e.getMessage());
        }
        return gearInfo;
    }

    /**
     * Null Wi-Fi or cell entries are skipped, and null lists become empty arrays. The key names
     * match the ones jsonToGearInfo reads.
     */
    private JSONObject gearInfoToJson(GearInfo mSrcInfo) {
        JSONObject object = new JSONObject();
        try {
            object.put("postId", mSrcInfo.getPostId());
            JSONArray scanResult = new JSONArray();
            ArrayList<GearInfo.WifiEntry> infoList = mSrcInfo.getWifiList();
            if (infoList != null) {
                for (GearInfo.WifiEntry info : infoList) {
                    if (info == null) {
                        continue;
                    }
                    JSONObject item = new JSONObject();
                    // JSONObject.put removes a key whose value is null. A null SSID, BSSID or
                    // capabilities is then missing on read, and getString fails, turning the whole
                    // record into null.
                    item.put("SSID", info.ssid);
                    item.put("BSSID", info.bssid);
                    item.put("capabilities", info.capabilities);
                    item.put("frequency", info.frequency);
                    item.put("level", info.level);
                    scanResult.put(item);
                }
            }

            JSONArray cellInfo = new JSONArray();
            ArrayList<CellInfo2> cellInfoList = mSrcInfo.getCellList();
            if (cellInfoList != null) {
                for (CellInfo2 cellInfo2 : cellInfoList) {
                    if (cellInfo2 == null) {
                        continue;
                    }
                    JSONObject item = new JSONObject();
                    item.put("mnc", cellInfo2.mnc);
                    item.put("lac", cellInfo2.lac);
                    item.put("cid", cellInfo2.cid);
                    item.put("sid", cellInfo2.sid);
                    item.put("nid", cellInfo2.nid);
                    item.put("bid", cellInfo2.bid);
                    item.put("cdmalon", cellInfo2.cdmaLongitude);
                    item.put("cdmalat", cellInfo2.cdmaLatitude);
                    item.put("rss", cellInfo2.rss);
                    item.put("mcc", cellInfo2.mcc);
                    // A null radioType is dropped the same way, and reading it back fails the
                    // record.
                    item.put("radio_type", cellInfo2.radioType);
                    cellInfo.put(item);
                }
            }
            //put result
            object.put("scanResult", scanResult);
            object.put("cellInfo", cellInfo);
            // A null location makes locationToJson catch its own exception and return an empty
            // object, which jsonToLocation later turns into null.
            object.put("location", locationToJson(mSrcInfo.getLocation()));
        } catch (Exception e) {
            LogUtils.d("GearObjectToJson exception: " + e.getMessage());
        }
        return object;
    }

    /**
     * Returns null if "provider" is missing or any later read fails. An absent "extra" still
     * yields an empty Bundle. The extras fall back to ""
     * for strings, -1 for the city ids and loctype, 0.0 for gpslat and gpslng, and false for
     * ismock, matching locationToJson so defaults survive a round trip.
     */
    private Location jsonToLocation(JSONObject jsonObject) {
        Location mLoc = null;
        try {
            mLoc = new Location(jsonObject.getString("provider"));
            mLoc.setAccuracy((float) jsonObject.getDouble("accuracy"));
            mLoc.setLatitude(jsonObject.getDouble("latitude"));
            mLoc.setLongitude(jsonObject.getDouble("longitude"));
            mLoc.setTime(jsonObject.getLong("time"));

            Bundle extra = new Bundle();
            JSONObject extraJson = jsonObject.optJSONObject("extra");
            if (extraJson != null) {
                extra.putString("locationID", extraJson.has("locationID") ? extraJson.getString("locationID") : "");
                extra.putString("locationType",
                                extraJson.has("locationType") ? extraJson.getString("locationType") : "");
                extra.putString("address", extraJson.has("address") ? extraJson.getString("address") : "");
                extra.putString("country", extraJson.has("country") ? extraJson.getString("country") : "");
                extra.putString("province", extraJson.has("province") ? extraJson.getString("province") : "");
                extra.putString("district", extraJson.has("district") ? extraJson.getString("district") : "");
                extra.putString("city", extraJson.has("city") ? extraJson.getString("city") : "");
                extra.putString("detail", extraJson.has("detail") ? extraJson.getString("detail") : "");
                extra.putString("indoor", extraJson.has("indoor") ? extraJson.getString("indoor") : "");
                extra.putString("id", extraJson.has("id") ? extraJson.getString("id") : "");
                extra.putString("idtype", extraJson.has("idtype") ? extraJson.getString("idtype") : "");
                extra.putString("name", extraJson.has("name") ? extraJson.getString("name") : "");
                extra.putString("weight", extraJson.has("weight") ? extraJson.getString("weight") : "");
                extra.putString("malltype", extraJson.has("malltype") ? extraJson.getString("malltype") : "");
                extra.putString("floor", extraJson.has("floor") ? extraJson.getString("floor") : "");
                extra.putLong("cityid_dp", extraJson.has("cityid_dp") ? extraJson.getLong("cityid_dp") : -1l);
                extra.putLong("cityid_mt", extraJson.has("cityid_mt") ? extraJson.getLong("cityid_mt") : -1l);
                extra.putString("fp", extraJson.has("fp") ? extraJson.getString("fp") : "");
                extra.putDouble("gpslat", extraJson.has("gpslat") ? extraJson.getDouble("gpslat") : 0.0);
                extra.putDouble("gpslng", extraJson.has("gpslng") ? extraJson.getDouble("gpslng") : 0.0);
                extra.putString("fromWhere", extraJson.has("fromWhere") ? extraJson.getString("fromWhere") : "");
                extra.putInt("loctype", extraJson.has("loctype") ? extraJson.getInt("loctype") : -1);
                extra.putBoolean("ismock", extraJson.has("ismock") && extraJson.getBoolean("ismock"));
                extra.putString("from", extraJson.has("from") ? extraJson.getString("from") : "");
            }
            mLoc.setExtras(extra);
        } catch (Throwable e) {
            LogUtils.d("locationJsonToObject exception: " + e.getMessage());
            // Reset so that a half-filled Location is never returned.
            mLoc = null;
        }
        return mLoc;
    }

    /**
     * Writes the same keys that jsonToLocation reads, with the same defaults. The API level
     * matches Bundle.getString with a default value, which needs API 12. Any exception is logged,
     * and the object built so far is returned.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private JSONObject locationToJson(Location mLocation) {
        JSONObject object = new JSONObject();
        try {
            object.put("provider", mLocation.getProvider());
            object.put("accuracy", mLocation.getAccuracy());
            // JSONObject.put rejects NaN with an exception, which would stop the method before
            // time and extra are written, so NaN becomes 0.0.
            object.put("latitude", Double.isNaN(mLocation.getLatitude()) ? 0.0 : mLocation.getLatitude());
            object.put("longitude", Double.isNaN(mLocation.getLongitude()) ? 0.0 : mLocation.getLongitude());
            object.put("time", mLocation.getTime());

            JSONObject extraJson = new JSONObject();
            Bundle extra = mLocation.getExtras();
            if (extra != null) {
                extraJson.put("locationID", extra.getString("locationID", ""));
                extraJson.put("locationType", extra.getString("locationType", ""));
                extraJson.put("address", extra.getString("address", ""));
                extraJson.put("country", extra.getString("country", ""));
                extraJson.put("province", extra.getString("province", ""));
                extraJson.put("district", extra.getString("district", ""));
                extraJson.put("city", extra.getString("city", ""));
                extraJson.put("detail", extra.getString("detail", ""));
                extraJson.put("indoor", extra.getString("indoor", ""));
                extraJson.put("id", extra.getString("id", ""));
                extraJson.put("idtype", extra.getString("idtype", ""));
                extraJson.put("name", extra.getString("name", ""));
                extraJson.put("weight", extra.getString("weight", ""));
                extraJson.put("malltype", extra.getString("malltype", ""));
                extraJson.put("floor", extra.getString("floor", ""));
                extraJson.put("cityid_dp", extra.getLong("cityid_dp", -1l));
                extraJson.put("cityid_mt", extra.getLong("cityid_mt", -1l));
                extraJson.put("fp", extra.getString("fp", ""));
                extraJson.put("gpslat", extra.getDouble("gpslat", 0.0));
                extraJson.put("gpslng", extra.getDouble("gpslng", 0.0));
                extraJson.put("fromWhere", extra.getString("fromWhere", ""));
                extraJson.put("loctype", extra.getInt("loctype", -1));
                extraJson.put("ismock", extra.getBoolean("ismock", false));
                extraJson.put("from", extra.getString("from", ""));
            }
            // Written even when the Location has no extras, as an empty object.
            object.put("extra", extraJson);
        } catch (Exception e) {
            LogUtils.d("locationObjectToJson exception: " + e.getMessage());
        }
        return object;
    }

    /**
     * Only snapshots with a location are stored. NB holds the full GearInfo JSON, including its
     * location; LOC holds the location alone. TIME is the fix time as a decimal string, which
     * deleteOverdue reads back as a long and matches as text. The finally block closes the
     * database on every path, the early return included.
     */
    public synchronized void addInfo(String key, GearInfo gearInfo) {
        try {
            ContentValues values = new ContentValues();
            Location location = gearInfo.getLocation();
            if (location != null) {
                // 精度值小于20的位置不添加缓存
                if (location.getAccuracy() < 20) {
                    return;
                }
                values.clear();
                values.put("KEY", key);
                values.put("NB", gearInfoToJson(gearInfo).toString());
                values.put("LOC", locationToJson(gearInfo.getLocation()).toString());
                values.put("TIME", String.valueOf(location.getTime()));

                // The constructor or an earlier call may have left the field null or closed.
                if (database == null || !database.isOpen()) {
                    database = dbHelper.getWritableDatabase();
                }
                database.insert("MarsLocationTable", null, values);
                LogUtils.d("GearsCacheDBManageraddInfo success");
            }
        } catch (Throwable e) {
            LogUtils.d("GearsCacheDBManageraddInfo exception :" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Not synchronized. The synchronized methods call it in their finally blocks, so every later
     * operation has to reopen the database first.
     */
    public void closeDatabase() {
        if (database != null) {
            database.close();
            LogUtils.d("GearsCacheDBManagerdb closed");
        }
    }

    /**
     * Trims the table to 100 rows by id, then removes rows whose time is in the future or more
     * than two days old. For example, with 130 rows it deletes the 30 rows with the lowest _id. The loop
     * walks the cursor taken before the trim. A failing row is logged and the loop moves on.
     */
    public synchronized void deleteOverdue() {
        int maxDbNum = 100;
        Cursor cursor = queryInfo();

        // If queryInfo fails, nothing is deleted.
        if (cursor != null) {
            try {
                int count = cursor.getCount();
                if (count > maxDbNum) {
                    // Position count - 101 is the last row to drop: with 130 rows it is position
                    // 29. Its column 0 value becomes the _id bound of the delete.
                    cursor.moveToPosition(count - maxDbNum - 1);
                    database.delete("MarsLocationTable", "_id <= ?",
                                    new String[]{String.valueOf(cursor.getLong(0))});
                }

                cursor.moveToFirst();
                long current = System.currentTimeMillis();
                while (!cursor.isAfterLast()) {
                    try {
                        // Column 4 is taken as the row's time in milliseconds.
                        long dbTime = cursor.getLong(4);
                        // 时间大于系统时间,删除该缓存;时间超过2天也删除
                        if (dbTime > current || current - dbTime > 172800000) {
                            // Matches by value, so every row with this same time is removed, not
                            // only the current one. For example, a row 1000 ms ahead of now is
                            // deleted, as is one where current - dbTime is 172800001.
                            database.delete("MarsLocationTable", "TIME = ?",
                                            new String[]{String.valueOf(dbTime)});
                        }
                    } catch (Exception e) {
                        LogUtils.d("GearsCacheDBManagerdelete overdue Location error: " + e.getMessage());
                    }
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                LogUtils.d("GearsCacheDBManagerdelete Location error: " + e.getMessage());
            } finally {
                cursor.close();
                closeDatabase();
            }
        }
    }

    /**
     * Removes every row stored under key; a key with no rows changes nothing.
     */
    public synchronized void deleteKey(String key) {
        try {
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.delete("MarsLocationTable", "KEY = ?",
                            new String[]{key});
        } catch (Throwable e) {
            LogUtils.d("GearsCacheDBManagerdeleteKey exception : " + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Returns column 0 of the last row the query yields. An empty table or a failed query or read
     * gives 0. The early return for an empty table still runs the finally block, so the cursor and
     * database are closed.
     */
    public synchronized int getCurrentId() {
        int currId = 0;
        Cursor cursor = null;
        try {
            cursor = queryInfo();
            if (cursor != null) {
                if (cursor.getCount() == 0) {
                    return currId;
                }

                cursor.moveToLast();
                currId = cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtils.d("GearsCacheDBManagergetCurrId exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return currId;
    }

    /**
     * Fills the caller's map in place. Rows are grouped by column 1, and column 2 (the NB JSON
     * written by addInfo) is parsed into GearInfo and appended to any list already under that key.
     * Returns true after a full pass, even over an empty table. Returns false if the query fails
     * or a row's text is not valid JSON; rows read so far stay in the map. A row whose fields
     * don't match adds a null entry.
     */
    public synchronized boolean getInfo(Map<String, ArrayList<GearInfo>> map) {
        if (map == null) {
            LogUtils.d("GearsCacheDBManagermap is null");
            // 如果传入Map是空的，new 一个新的
            map = new HashMap<>();
        }
        Cursor cursor = null;
        try {
            cursor = queryInfo();
            if (cursor != null) {
                cursor.moveToFirst();
                // 将cursor中的信息存入map
                while (!cursor.isAfterLast()) {
                    String key = cursor.getString(1);
                    if (map.containsKey(key)) {
                        List<GearInfo> list = map.get(key);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        cursor.getString(2);
                        JSONObject jsonObject = new JSONObject(cursor.getString(2));
                        list.add(jsonToGearInfo(jsonObject));
                    } else {
                        map.put(key, new ArrayList<GearInfo>());
                        List<GearInfo> list = map.get(key);
                        cursor.getString(2);
                        JSONObject jsonObject = new JSONObject(cursor.getString(2));
                        list.add(jsonToGearInfo(jsonObject));
                    }
                    cursor.moveToNext();
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtils.d("GearsCacheDBManagergetInfo failed: " + e.getMessage());
            return false;
        } finally {
            // Errors from closing are swallowed so they cannot replace the value already being
            // returned.
            if (cursor != null) {
                try {
                    cursor.close();
                    closeDatabase();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Runs SELECT * with no ORDER BY and returns the cursor, or null if opening or querying fails.
     * The caller owns the cursor and must close it and then call closeDatabase, as the other
     * methods do.
     */
    public synchronized Cursor queryInfo() {
        try {
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            return database.rawQuery("SELECT * FROM MarsLocationTable", null);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
            return null;
        }
    }
}
