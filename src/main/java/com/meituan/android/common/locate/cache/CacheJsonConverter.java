/*
 * Converts location fixes, Wi-Fi scan lists and cell tower lists to and from JSON strings for a
 * cache, and decides whether a cached entry has expired. locationToJson writes an MtLocation's
 * core fields plus a nested "extra" object copied from its extras Bundle, and locationFromJson
 * reads the same keys with the same defaults back into a new Bundle. gearInfoFromJson combines the
 * Wi-Fi, cell and location parsers into one LocateInfo. Key names and default values must stay
 * identical on the writing and reading side, or cached entries will come back with defaults.
 * Failures are logged and swallowed: serializers return whatever JSON was built, list parsers
 * return what parsed before the error, and the location parser returns null.
 */
package com.meituan.android.common.locate.cache;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.model.LocateInfo;
import com.meituan.android.common.locate.model.LocateInfo.WifiInfo2;
import com.meituan.android.common.locate.model.MTAddress;
import com.meituan.android.common.locate.model.MTCellInfo;
import com.meituan.android.common.locate.reporter.ConfigPreferences;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheJsonConverter {

    /**
     * location content to Json str
     * @param location
     * @return
     */
    public static String locationToJson(MtLocation location) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider", location.getProvider());
            jsonObject.put("accuracy", location.getAccuracy());
            // org.json rejects NaN numbers with a JSONException, so a NaN coordinate is stored as
            // 0 instead of aborting the whole object; accuracy gets no such guard.
            jsonObject.put("latitude", Double.isNaN(location.getLatitude()) ? 0f : location.getLatitude());
            jsonObject.put("longitude", Double.isNaN(location.getLongitude()) ? 0f : location.getLongitude());

            jsonObject.put("coordinateType", location.getCoordinateType());
            jsonObject.put("time", location.getTime());
            JSONObject extObj = new JSONObject();
            // With no extras Bundle an empty "extra" object is still written, and the reader then
            // applies its own defaults to every key.
            Bundle bd = location.getExtras();
            if (bd != null) {
                // Each default here (for example -1 for city ids, -1000 for floor, 0 for
                // poiSource) matches the default locationFromJson uses when the key is absent, so
                // a missing value reads back unchanged.
                extObj.put("locationType", bd.getString("locationType", ""));
                extObj.put("address", bd.getString("address", ""));
                extObj.put("country", bd.getString("country", ""));
                extObj.put("province", bd.getString("province", ""));
                extObj.put("district", bd.getString("district", ""));
                extObj.put("city", bd.getString("city", ""));
                extObj.put("detail", bd.getString("detail", ""));
                extObj.put("adcode", bd.getString("adcode", ""));
                extObj.put("detail_type_name", bd.getString("detail_type_name", ""));
                extObj.put("citycode", bd.getString("citycode", ""));
                extObj.put("provinceCode", bd.getString("provinceCode", ""));
                extObj.put("indoors", bd.getString("indoors", ""));
                extObj.put("cityid_dp", bd.getLong("cityid_dp", -1));
                extObj.put("cityid_mt", bd.getLong("cityid_mt", -1));
                extObj.put("indoortype", bd.getInt("indoortype", -1));
                extObj.put("gpslat", bd.getDouble("gpslat", 0));
                extObj.put("gpslng", bd.getDouble("gpslng", 0));
                extObj.put("fromWhere", bd.getString("fromWhere", ""));
                extObj.put("loctype", bd.getInt("loctype", -1));
                extObj.put("reqtype", bd.getInt("reqtype", 0));
                extObj.put("step", bd.getInt("step", 0));
                extObj.put("type", bd.getInt("type", 0));
                extObj.put("from", bd.getString("from", ""));
                extObj.put("id", bd.getString("id", ""));
                extObj.put("idtype", bd.getString("idtype", ""));
                extObj.put("name", bd.getString("name", ""));
                extObj.put("weight", bd.getDouble("weight", 0));
                extObj.put("typeCode", bd.getString("typeCode", ""));
                extObj.put("floor", bd.getInt("floor", -1000));
                extObj.put("mainId", bd.getString("mainId", ""));
                extObj.put("pId", bd.getString("pId", ""));
                extObj.put("location", bd.getString("location", ""));
                extObj.put("distance", bd.getDouble("distance", -1));
                extObj.put("mtid", bd.getString("mtid", ""));
                extObj.put("dpid", bd.getString("dpid", ""));
                extObj.put("pName", bd.getString("pName", ""));
                extObj.put("pType", bd.getString("pType", ""));
                extObj.put("pMtId", bd.getString("pMtId", ""));
                extObj.put("buildingMtId", bd.getString("buildingMtId", ""));
                extObj.put("bid", bd.getString("bid", ""));
                extObj.put("mainName", bd.getString("mainName", ""));
                extObj.put("mainKind", bd.getString("mainKind", ""));
                extObj.put("p_new_type_name", bd.getString("p_new_type_name", ""));
                extObj.put("poiSource", bd.getInt("poiSource", 0));
                // towncode and township are written only when an MTAddress parcelable is present;
                // otherwise the keys are absent and the reader falls back to empty strings.
                MTAddress mtaddress = bd.getParcelable("mtaddress");
                if (null != mtaddress) {
                    extObj.put("towncode", mtaddress.getTownCode());
                    extObj.put("township", mtaddress.getTownShip());
                }
                extObj.put("dpName", bd.getString("dpName", ""));
                extObj.put("openCityStr", bd.getString("openCityStr", ""));
            }
            jsonObject.put("extra", extObj);
        } catch (Exception e) {
            LogUtils.log("locationObjectToJson exception: " + e.getMessage());
        }
        return jsonObject.toString();
    }
    /**
     * Json str to location content
     * @param locContent
     * @return
     */
    public static MtLocation locationFromJson(String locContent) {
        // The whole cached string is logged before parsing.
        LogUtils.log("type_name::citycode:locationJsonToObject " + locContent);
        MtLocation location = null;
        try {
            // The six top-level keys read next are required; if any is missing or of the wrong
            // type, the catch below discards the location and returns null.
            JSONObject jsonObject = new JSONObject(locContent);
            location = new MtLocation(jsonObject.getString("provider"));
            location.setAccuracy((float) jsonObject.getDouble("accuracy"));
            location.setLatitude((double) jsonObject.getDouble("latitude"));
            location.setLongitude((double) jsonObject.getDouble("longitude"));
            location.setCoordinateType(jsonObject.getInt("coordinateType"));
            location.setTime(jsonObject.getLong("time"));
            Bundle bd = new Bundle();

            // optJSONObject tolerates a missing or non-object "extra"; the location then gets an
            // empty Bundle rather than failing.
            JSONObject extObj = jsonObject.optJSONObject("extra");
            if (extObj != null) {
                // Every extra key uses has() with a fallback default, so older or partial cache
                // entries still parse; the string values are collected first because several of
                // them also feed the MTAddress built further down.
                String locationType = extObj.has("locationType") ? extObj
                        .getString("locationType") : "";
                bd.putString("locationType", locationType);

                String country = extObj.has("country") ? extObj
                        .getString("country") : "";
                String province = extObj.has("province") ? extObj
                        .getString("province") : "";
                String district = extObj.has("district") ? extObj
                        .getString("district") : "";
                String city = extObj.has("city") ? extObj
                        .getString("city") : "";
                String detail = extObj.has("detail") ? extObj
                        .getString("detail") : "";
                String adcode = extObj.has("adcode") ? extObj
                        .getString("adcode") : "";
                String towncode = extObj.has("towncode") ? extObj
                        .getString("towncode") : "";
                String township = extObj.has("township") ? extObj
                        .getString("township") : "";
                String detailTypeName = extObj.has("detail_type_name") ? extObj
                        .getString("detail_type_name") : "";
                String citycode = extObj.has("citycode") ? extObj
                        .getString("citycode") : "";
                String provinceCode = extObj.has("provinceCode") ? extObj
                        .getString("provinceCode") : "";
                String address = extObj.has("address") ? extObj
                        .getString("address") : "";
                bd.putString("address", address);
                bd.putString("country", country);
                bd.putString("province", province);
                bd.putString("district", district);
                bd.putString("city", city);
                bd.putString("detail", detail);
                bd.putString("adcode", adcode);
                bd.putString("detail_type_name", detailTypeName);
                bd.putString("citycode", citycode);
                bd.putString("provinceCode", provinceCode);
                String indoor = extObj.has("indoors") ? extObj
                        .getString("indoors") : "";
                bd.putString("indoors", indoor);
                bd.putString("towncode", towncode);
                bd.putString("township", township);

                // Numeric fallbacks mirror the defaults used in locationToJson, e.g. -1 for
                // cityid_dp and cityid_mt.
                long cityid_dp = extObj.has("cityid_dp") ? extObj.getLong("cityid_dp") : -1;
                long cityid_mt = extObj.has("cityid_mt") ? extObj.getLong("cityid_mt") : -1;
                bd.putLong("cityid_dp", cityid_dp);
                bd.putLong("cityid_mt", cityid_mt);
                int indoortype = extObj.has("indoortype") ? extObj.getInt("indoortype") : -1;
                bd.putInt("indoortype", indoortype);
                double gpslat = extObj.has("gpslat") ? extObj.getDouble("gpslat") : 0.0;
                double gpslng = extObj.has("gpslng") ? extObj.getDouble("gpslng") : 0.0;
                bd.putDouble("gpslat", gpslat);
                bd.putDouble("gpslng", gpslng);
                String fromWhere = extObj.has("fromWhere") ? extObj.getString("fromWhere") : "";
                bd.putString("fromWhere", fromWhere);
                int loctype = extObj.has("loctype") ? extObj.getInt("loctype") : -1;
                bd.putInt("loctype", loctype);
                int reqtype = extObj.has("reqtype") ? extObj.getInt("reqtype") : 0;
                bd.putInt("reqtype", reqtype);
                int step = extObj.has("step") ? extObj.getInt("step") : 0;
                bd.putInt("step", step);
                int type = extObj.has("type") ? extObj.getInt("type") : 0;
                bd.putInt("type", type);
                String from = extObj.has("from") ? extObj.getString("from") : "";
                bd.putString("from", from);
                String id = extObj.has("id") ? extObj.getString("id") : "";
                bd.putString("id", id);
                String idtype = extObj.has("idtype") ? extObj.getString("idtype") : "";
                bd.putString("idtype", idtype);
                String name = extObj.has("name") ? extObj.getString("name") : "";
                bd.putString("name", name);
                double weight = extObj.has("weight") ? extObj.getDouble("weight") : 0.0;
                bd.putDouble("weight", weight);
                String typeCode = extObj.has("typeCode") ? extObj.getString("typeCode") : "";
                bd.putString("typeCode", typeCode);

                // -1000 is the same floor default the writer uses when the Bundle has no floor.
                int floor = extObj.has("floor") ? extObj.getInt("floor") : -1000;
                bd.putInt("floor", floor);
                String mainId = extObj.has("mainId") ? extObj.getString("mainId") : "";
                bd.putString("mainId", mainId);
                String pId = extObj.has("pId") ? extObj.getString("pId") : "";
                bd.putString("pId", pId);
                String locationStr = extObj.has("location") ? extObj.getString("location") : "";
                bd.putString("location", locationStr);

                double distance = extObj.has("distance") ? extObj.getDouble("distance") : -1;
                bd.putDouble("distance", distance);
                String mtid = extObj.has("mtid") ? extObj.getString("mtid") : "";
                bd.putString("mtid", mtid);
                String dpid = extObj.has("dpid") ? extObj.getString("dpid") : "";
                bd.putString("dpid", dpid);
                String pName = extObj.has("pName") ? extObj.getString("pName") : "";
                bd.putString("pName", pName);
                String pType = extObj.has("pType") ? extObj.getString("pType") : "";
                bd.putString("pType", pType);
                String pMtId = extObj.has("pMtId") ? extObj.getString("pMtId") : "";
                bd.putString("pMtId", pMtId);
                String buildingMtId = extObj.has("buildingMtId") ? extObj.getString("buildingMtId") : "";
                bd.putString("buildingMtId", buildingMtId);
                String bid = extObj.has("bid") ? extObj.getString("bid") : "";
                bd.putString("bid", bid);
                String mainName = extObj.has("mainName") ? extObj.getString("mainName") : "";
                bd.putString("mainName", mainName);
                String mainKind = extObj.has("mainKind") ? extObj.getString("mainKind") : "";
                bd.putString("mainKind", mainKind);
                String pNewTypeName = extObj.has("p_new_type_name") ? extObj.getString("p_new_type_name") : "";
                bd.putString("p_new_type_name", pNewTypeName);
                int poiSource = extObj.has("poiSource") ? extObj.getInt("poiSource") : 0;
                bd.putInt("poiSource", poiSource);
                // The address parcelable is rebuilt from the parsed strings, with province and
                // city codes set separately, so a location read back always carries "mtaddress"
                // when "extra" exists, even if the one originally written had none.
                MTAddress addr = new MTAddress(country, province, city, district,
                        detail, adcode, towncode, township, detailTypeName);
                addr.setProvinceCode(provinceCode);
                addr.setCityCode(citycode);
                bd.putParcelable("mtaddress", addr);
                String dpName = extObj.has("dpName") ? extObj.getString("dpName") : "";
                bd.putString("dpName", dpName);

                // optString gives the same empty-string fallback as the has() checks above;
                // parseOpenCityStr receives the same Bundle after openCityStr has been stored in
                // it.
                String openCityStr = extObj.optString("openCityStr", "");
                bd.putString("openCityStr", openCityStr);
                LocationUtils.parseOpenCityStr(openCityStr, bd);
            }
            location.setExtras(bd);
        } catch (Throwable e) {
            LogUtils.log("locationJsonToObject exception: " + e.getMessage());
            // Catching Throwable and resetting to null means callers never receive a half-built
            // location; they get either a complete one or null.
            location = null;
        }
        return location;
    }

    /**
     * get gearInfo by json content
     * @param wifiJson
     * @param cellJson
     * @param locationJson
     * @return
     */
    public static LocateInfo gearInfoFromJson(String wifiJson, String cellJson, String locationJson) {
        // info stays null only if the LocateInfo constructor or setLocation throws. The Wi-Fi and
        // cell parsers catch JSON errors themselves and return possibly empty lists, so a bad list
        // string does not stop the location from being read.
        LocateInfo info = null;
        try {
            info = new LocateInfo(wifiFromJson(wifiJson), cellFromJson(cellJson), LocateInfo.WifiInfo2.class);
            // The location may be null here if its JSON was invalid; it is still set on info.
            MtLocation location = locationFromJson(locationJson);
            info.setLocation(location);
        } catch (Exception e) {
            LogUtils.log("gearInfoJsonToObject exception :" + e.getMessage());
        }
        return info;
    }


    /**
     * wifi list to Json str
     * @param info
     * @return
     */
    public static String wifiToJson(LocateInfo info) {
        // Null entries are skipped; if info or its list is null, the exception is caught and "[]"
        // is returned.
        JSONArray jsonArray = new JSONArray();
        try {
            List<WifiInfo2> wilist = info.getWifiInfos();

            for (WifiInfo2 ssidInfo : wilist) {
                if (ssidInfo == null) continue;
                JSONObject jsonObject = new JSONObject();
                // These four key names are required by wifiFromJson; renaming one breaks reading
                // of every cached Wi-Fi entry.
                jsonObject.put("SSID", ssidInfo.ssid);
                jsonObject.put("BSSID", ssidInfo.bssid);
                jsonObject.put("frequency", ssidInfo.frequency);
                jsonObject.put("level", ssidInfo.level);
                jsonArray.put(jsonObject);
            }
        } catch (Exception e) {
            LogUtils.log("wifiObjectToJson exception: " + e.getMessage());
        }
        return jsonArray.toString();
    }

    /**
     * whether the cached time is older than the configured overdue time
     * @param time
     * @return
     */
    public static boolean isOverCache(long time) {
        long nowtime = System.currentTimeMillis();
        // The configured value is in minutes, defaulting to 24 * 60 = 1440, and is converted to
        // milliseconds: 1440 * 60 * 1000 = 86,400,000 ms, one day.
        long timelogstamp = ConfigPreferences.getPreferences().getLong("cache_overdue_time", 24 * 60) * 60 * 1000;
        // A configured value of 0 turns expiry off, so no cache entry is ever overdue.
        if (timelogstamp == 0) {
            return false;
        }
        // Example with the default: an entry stamped 25 hours ago gives 90,000,000 > 86,400,000,
        // so it is overdue; a timestamp in the future gives a negative difference and never counts
        // as overdue. A negative configured value makes every past timestamp overdue.
        boolean isOver = (nowtime - time) > timelogstamp;

        LogUtils.log("isOverCache:" + (nowtime - time) + "," + timelogstamp + ", time:" + time);
        return isOver;
    }

    public static String cellToJson(LocateInfo info) {
        // Same pattern as wifiToJson: null entries are skipped, and any failure returns the
        // entries serialized so far.
        JSONArray jsonArray = new JSONArray();
        try {
            List<MTCellInfo> cilist = info.getCellInfos();
            for (MTCellInfo cinfo : cilist) {
                if (cinfo == null) continue;
                JSONObject jsonO = new JSONObject();
                // All fifteen keys written here are read with required getters in cellFromJson, so
                // each must keep its name and a type matching the reader's int, long or string.
                jsonO.put("mnc", cinfo.mnc);
                jsonO.put("lac", cinfo.lac);
                jsonO.put("cid", cinfo.cid);
                jsonO.put("sid", cinfo.sid);
                jsonO.put("nid", cinfo.nid);
                jsonO.put("bid", cinfo.bid);
                jsonO.put("cdmalon", cinfo.cdmalon);
                jsonO.put("cdmalat", cinfo.cdmalat);
                jsonO.put("rss", cinfo.rss);
                jsonO.put("mcc", cinfo.mcc);

                jsonO.put("pci", cinfo.pci);
                jsonO.put("tac", cinfo.tac);
                jsonO.put("ci", cinfo.ci);
                jsonO.put("nci", cinfo.nci);
                jsonO.put("radio_type", cinfo.radio_type);
                // Every serialized cell entry is logged.
                LogUtils.log("cell db info" + jsonO.toString());
                jsonArray.put(jsonO);
            }
        } catch (Exception e) {
            LogUtils.log("cellObjectToJson exception: " + e.getMessage());
        }
        return jsonArray.toString();
    }

    /**
     * Json init SSID info
     * @param jsonStr
     * @return
     */
    public static List<WifiInfo2> wifiFromJson(String jsonStr) {
        List<WifiInfo2> list = new ArrayList<>();
        // Null or empty input gives an empty list without attempting a parse.
        if (TextUtils.isEmpty(jsonStr)) return list;
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            // If an element is not an object or lacks one of the four keys, the JSONException ends
            // the loop; entries parsed before it are kept and later ones are dropped. For example,
            // a bad third element returns a list of two.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Constructor order is SSID, BSSID, level, frequency, which differs from the order
                // wifiToJson writes them; only the key names link the two sides.
                WifiInfo2 info2 = new WifiInfo2(jsonObject.getString("SSID"), jsonObject.getString("BSSID"), jsonObject.getInt("level"), jsonObject.getInt("frequency"));
                list.add(info2);
            }
        } catch (JSONException e) {
            LogUtils.log("wifiJsonToObject exception :" + e.getMessage());
        }
        return list;
    }

    /**
     * return the cellInfo
     * @param jsonStr
     * @return
     */
    public static List<MTCellInfo> cellFromJson(String jsonStr) {
        List<MTCellInfo> list = new ArrayList<>();
        // Null or empty input returns an empty list, the same as wifiFromJson.
        if (TextUtils.isEmpty(jsonStr)) return list;
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Every field uses a required getter with no default, so a record missing any one
                // key, such as "nci", stops the parse at that record and keeps only the records
                // before it.
                MTCellInfo info = new MTCellInfo();
                info.mnc = jsonObject.getInt("mnc");
                info.lac = jsonObject.getLong("lac");
                info.cid = jsonObject.getLong("cid");
                info.sid = jsonObject.getLong("sid");
                info.nid = jsonObject.getLong("nid");
                info.bid = jsonObject.getLong("bid");
                info.cdmalat = jsonObject.getLong("cdmalat");
                info.cdmalon = jsonObject.getLong("cdmalon");
                info.rss = jsonObject.getLong("rss");
                info.mcc = jsonObject.getInt("mcc");
                info.pci = jsonObject.getInt("pci");
                info.tac = jsonObject.getInt("tac");
                info.ci = jsonObject.getInt("ci");
                info.nci = jsonObject.getLong("nci");
                info.radio_type = jsonObject.getString("radio_type");
                list.add(info);
            }
        } catch (JSONException e) {
            LogUtils.log("cellJsonToObject exception :" + e.getMessage());
        }
        return list;
    }
}
