/*
 * Exposes location-fingerprint MSI methods in pairs. Each asynchronous method delivers through
 * session.onSuccess, while its Sync twin returns the same object directly. The encrypted methods
 * return either the cached or the gzip fingerprint. The plain methods parse the fingerprint JSON
 * into a beacon list capped by maxBeaconCount and details of the first connected Wi-Fi.
 */
package com.meituan.msi.location.api;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.MsiApiContext;

public class LocationFingerprintApi implements IMsiApi {
    /**
     * 取第一个已连接的Wifi，记录其下标(wifi-cur)、SSID(wifi-name)、bssid(wifi-mac)和rssi(wifi-strength)
     */
    private Map<String, String> filterWifiParams(String res) {
        // Returns an empty map when parsing fails, when "wifi_towers" is absent, or when no entry
        // is connected.
        Map<String, String> wifiMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(res);
            JSONArray jsonArray = jsonObject.optJSONArray("wifi_towers");
            if (jsonArray == null) {
                return wifiMap;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                // optBoolean reads a missing "connected" as false, and the loop returns at the
                // first connected entry, so later ones are ignored.
                if (json == null || json.optBoolean("connected") != true) {
                    continue;
                } else {
                    //连接成功记录
                    String wifiName = json.optString("ssid");
                    String wifiMac = json.optString("bssid");
                    String wifiStrength = json.optString("rssi");
                    // The index is stored as text so that every map value is a String;
                    // buildFingerprintResult parses it back to int.
                    wifiMap.put("wifi-cur", String.valueOf(i));
                    wifiMap.put("wifi-name", wifiName);
                    wifiMap.put("wifi-mac", wifiMac);
                    wifiMap.put("wifi-strength", wifiStrength);
                    return wifiMap;
                }
            }

        } catch (Exception ex) {
            LogUtil.log("mtGetLocationFingerprint filterWifiParams exception: " + ex.getMessage());
        }
        return wifiMap;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private LocationEncryptedFingerprintResponse createEncryptedFingerprint(boolean isCache) {
        LocationEncryptedFingerprintResponse locationEncryptedFingerprintResponse = new LocationEncryptedFingerprintResponse();
        locationEncryptedFingerprintResponse.data = isCache ? LocationUtils.getLocationFingerprintCache() : LocationUtils.getLocationFingerprintWithGzip();
        return locationEncryptedFingerprintResponse;
    }

    @MsiApiMethod(name = "getLocationEncryptedFingerprint", request = LocationEncryptedFingerprintParam.class, response = LocationEncryptedFingerprintResponse.class)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void getLocationEncryptedFingerprint(LocationEncryptedFingerprintParam params, MsiApiContext session) {
        session.onSuccess(createEncryptedFingerprint(params.isCache));
    }

    @MsiApiMethod(name = "getLocationEncryptedFingerprintSync", request = LocationEncryptedFingerprintParam.class, response = LocationEncryptedFingerprintResponse.class)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public LocationEncryptedFingerprintResponse getLocationEncryptedFingerprintSync(LocationEncryptedFingerprintParam params, MsiApiContext session) {
        return createEncryptedFingerprint(params.isCache);
    }

    @MsiApiMethod(name = "mtGetLocationFingerprint", request = LocationFingerprintParam.class, response = LocationFingerprintResult.class)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void getLocationFingerprint(LocationFingerprintParam params, MsiApiContext session) {
        session.onSuccess(buildFingerprintResult(params));
    }

    @MsiApiMethod(name = "mtGetLocationFingerprintSync", request = LocationFingerprintParam.class, response = LocationFingerprintResult.class)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public LocationFingerprintResult getLocationFingerprintSync(LocationFingerprintParam params, MsiApiContext session) {
        return buildFingerprintResult(params);
    }

    private LocationFingerprintResult buildFingerprintResult(LocationFingerprintParam params) {
        LocationFingerprintResult locationFingerprintApi = new LocationFingerprintResult();

        // An empty or null fingerprint returns early with only data set, leaving beacons and
        // wifiInfo null.
        String data = LocationUtils.getLocationFingerprint(-1);
        locationFingerprintApi.data = data;
        if (TextUtils.isEmpty(data)) {
            return locationFingerprintApi;
        }

        locationFingerprintApi.beacons = filterBeacons(data, params.maxBeaconCount);
        Map<String, String> map = filterWifiParams(data);

        LocationFingerprintResult.WifiInfo wifiInfo = new LocationFingerprintResult.WifiInfo();

        // Keys missing from the map, for example when nothing is connected, leave wifiStrength and
        // wifiCur at their defaults.
        String wifiStrength = map.get("wifi-strength");
        if (!TextUtils.isEmpty(wifiStrength)) {
            wifiInfo.wifiStrength = Integer.parseInt(wifiStrength);
        }

        String wifiCur = map.get("wifi-cur");
        if (!TextUtils.isEmpty(wifiCur)) {
            wifiInfo.wifiCur = Integer.parseInt(wifiCur);
        }

        wifiInfo.wifiMac = map.get("wifi-mac");

        wifiInfo.wifiName = map.get("wifi-name");

        locationFingerprintApi.wifiInfo = wifiInfo;
        return locationFingerprintApi;
    }

    /**
     * 按最大个数选取beacons，-1表示不限制
     */
    public String filterBeacons(String res, int maxBeaconCount) {
        // Keeps the first count entries of "beacons". With 5 beacons, a max of 3 keeps 3 and -1
        // keeps all 5. A max of 0 or -2 gives a count of at most 0 and returns "[]", as does a
        // missing array.
        try {
            JSONObject jsonObject = new JSONObject(res);
            JSONArray jsonArray = jsonObject.optJSONArray("beacons");
            if (jsonArray == null) {
                return "[]";
            }

            int count;
            if (maxBeaconCount == -1) {
                count = jsonArray.length();
            } else {
                count = Math.min(maxBeaconCount, jsonArray.length());
            }
            if (count <= 0) {
                return "[]";
            }

            JSONArray srcArray = new JSONArray();
            for (int i = 0; i < count; i++) {
                // getJSONObject throws on a non-object element; the catch then returns "[]" for
                // the whole list.
                srcArray.put(jsonArray.getJSONObject(i));
            }
            return srcArray.toString();

        } catch (Exception ex) {
            LogUtil.log("mtGetLocationFingerprint filterBleRes exception: " + ex.getMessage());
        }
        return "[]";
    }
}
