/*
 * Holds geohash match thresholds, perceived-result validity limits, database record limits and
 * reporting switches as a lazily created singleton. The constructor loads a JSON string stored
 * under locate_geo_match in shared preferences and applies its keys over the field defaults.
 * saveConfig applies a newly delivered JSON object in memory and stages its text on the caller's
 * editor. Getters just return the current fields, so readers see the defaults until a load or save
 * overrides them.
 */
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.platform.logs.FingerprintLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GeoHash match配置
 *
 */
public final class GeoMatchConfig {

    private static volatile GeoMatchConfig instance;

    /**
     * The constructor is package-private, so code in this package can build instances outside
     * getInstance. A null context, or one without an application context, leaves every field at
     * its default.
     */
    GeoMatchConfig(Context context) {


        if (context == null || context.getApplicationContext() == null) {
            return;
        }

        SharedPreferences sp = ConfigPreferences.getPreferences(context.getApplicationContext());

        if (sp != null) {
            loadConfig(sp);

        }
    }

    /**
     * Double-checked locking on the volatile field means this method creates at most one instance.
     * The first call's context decides what is loaded, and later arguments are ignored.
     */
    public static GeoMatchConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (GeoMatchConfig.class) {
                if (instance == null) {
                    instance = new GeoMatchConfig(context);
                }
            }
        }

        return instance;
    }

    /**
     * 命中first gps精度
     */
    private int firstGpsGeoHashMinValue = 8;

    public int getFirstGpsGeoHashMinValue() {
        return firstGpsGeoHashMinValue;
    }

    /**
     * 命中gps精度
     */
    private int gpsGeoHashMinValue = 6;

    public int getGpsGeoHashMinValue() {
        return gpsGeoHashMinValue;
    }

    /**
     * 命中nlp精度
     */
    private int nlpGeoHashMinValue = 6;

    public int getNlpGeoHashMinValue() {
        return nlpGeoHashMinValue;
    }

    /**
     * 命中其他精度
     */
    private int otherGeoHashMinValue = 6;

    public int getOtherGeoHashMinValue() {
        return otherGeoHashMinValue;
    }

    /**
     * 感知结果有效时间
     */
    private long perceivedResultValidTime = 30;

    public long getPerceivedResultValidTime() {
        return perceivedResultValidTime;
    }

    /**
     * 感知结果有效距离
     */
    private double perceivedResultValidDistance = 50;

    public double getPerceivedResultValidDistance() {
        return perceivedResultValidDistance;
    }

    /**
     * 控制geo match结果上报
     */
    private boolean enableGeoMatchResultReport = false;

    /**
     * 数据库内gears记录条数限制
     */
    private int dbGearsRecordsLimit = 100;

    public int getDbGearsRecordsLimit() {
        return dbGearsRecordsLimit;
    }

    /**
     * 数据库内geo总条数限制
     */
    private int dbGeoRecordsLimit = 30;

    public int getDbGeoRecordsLimit() {
        return dbGeoRecordsLimit;
    }

    /**
     * 控制更新数据库的定位结果要不要上报
     */
    private boolean enableUpdateDbBabelReport = false;

    public boolean isEnableUpdateDbBabelReport() {
        return enableUpdateDbBabelReport;
    }

    /**
     * 控制本地数据库的wifi过滤机制。true：打开； false：关闭
     */
    private boolean enableDbFilterWifi = true;

    public boolean isEnableDbFilterWifi() {
        return enableDbFilterWifi;
    }

    private void loadConfig(SharedPreferences sp) {
        String strGeoHashConfig = sp.getString("locate_geo_match", "");

        // An empty or missing entry leaves the defaults in place, and a malformed one is logged
        // and also leaves them.
        if ("".equals(strGeoHashConfig)) {
            return;
        }

        JSONObject geoHashConfigObj;
        try {
            geoHashConfigObj = new JSONObject(strGeoHashConfig);
        } catch (JSONException e) {
            FingerprintLogger.log("initGeoMatchConfig new json exception", 3);
            return;
        }

        applyConfig(geoHashConfigObj);
    }

    /**
     * Each field changes only when its key exists, so a partial object keeps the other current
     * values. A present value that optInt, optLong, optDouble or optBoolean cannot convert yields
     * the literal default rather than the current value: after db_geo_records_limit is set to 50,
     * a later {"db_geo_records_limit":"x"} sets it to 30. Numeric values are narrowed, so 7.9 for
     * an int threshold becomes 7.
     */
    private void applyConfig(JSONObject geoHashConfigObj) {
        if (geoHashConfigObj == null) {
            return;
        }

        if (geoHashConfigObj.has("first_gps_geo_hash_min_value")) {
            firstGpsGeoHashMinValue = geoHashConfigObj.optInt("first_gps_geo_hash_min_value", 8);
        }

        if (geoHashConfigObj.has("gps_geo_hash_min_value")) {
            gpsGeoHashMinValue = geoHashConfigObj.optInt("gps_geo_hash_min_value", 6);
        }

        if (geoHashConfigObj.has("nlp_geo_hash_min_value")) {
            nlpGeoHashMinValue = geoHashConfigObj.optInt("nlp_geo_hash_min_value", 6);
        }

        if (geoHashConfigObj.has("other_geo_hash_min_value")) {
            otherGeoHashMinValue = geoHashConfigObj.optInt("other_geo_hash_min_value", 6);
        }

        if (geoHashConfigObj.has("perceived_result_valid_time")) {
            perceivedResultValidTime = geoHashConfigObj.optLong("perceived_result_valid_time", 30);
        }

        if (geoHashConfigObj.has("perceived_result_valid_distance")) {
            perceivedResultValidDistance = geoHashConfigObj.optDouble("perceived_result_valid_distance", 50);
        }

        if (geoHashConfigObj.has("enable_geo_match_result_report")) {
            enableGeoMatchResultReport = geoHashConfigObj.optBoolean("enable_geo_match_result_report", false);
        }

        if (geoHashConfigObj.has("db_gears_records_limit")) {
            dbGearsRecordsLimit = geoHashConfigObj.optInt("db_gears_records_limit", 100);
        }

        if (geoHashConfigObj.has("db_geo_records_limit")) {
            dbGeoRecordsLimit = geoHashConfigObj.optInt("db_geo_records_limit", 30);
        }

        if (geoHashConfigObj.has("enable_update_db_babel_report")) {
            enableUpdateDbBabelReport = geoHashConfigObj.optBoolean("enable_update_db_babel_report", false);
        }

        if (geoHashConfigObj.has("enable_db_filter_wifi")) {
            enableDbFilterWifi = geoHashConfigObj.optBoolean("enable_db_filter_wifi", true);
        }

    }

    void saveConfig(JSONObject optJSONObject, SharedPreferences.Editor editor) {
        if (optJSONObject == null) {
            return;
        }

        String configJson = optJSONObject.toString();

        applyConfig(optJSONObject);

        // The editor is not committed here, so the caller must apply or commit it. The stored
        // string is replaced wholesale, so a key missing from this object keeps its current
        // in-memory value now but returns to the default when the constructor reloads after a
        // restart.
        editor.putString("locate_geo_match", configJson);
    }
}
