/*
 * Copies the Gears locating timing entries from a Bundle into a string map for logging. Every
 * timing key is always written, and it gets "-1" when the bundle lacks a usable string for it. The
 * cold-start flag is copied only when its key is present. A null bundle gives an empty map. Any
 * exception is logged instead of thrown, and the map is returned with whatever entries were added
 * before the exception.
 */
package com.meituan.android.common.locate.provider;

import android.os.Bundle;
import android.util.Log;

import com.meituan.android.common.locate.platform.logs.LocateLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GearsTimeLogMap {

    public static Map<String, String> toLogMap(Bundle bundle) {
        Map<String, String> logMap = new ConcurrentHashMap<String, String>();
        try {
            if(null != bundle){
                if(bundle.containsKey("is_gears_cold_start")){
                    // When the flag is stored as null or as a non-string, getString returns null
                    // and ConcurrentHashMap.put throws. The catch block then handles it, and the
                    // timing keys below are never added.
                    logMap.put("is_gears_cold_start", bundle.getString("is_gears_cold_start"));
                }
                // The two-argument getString returns the default when the key is missing, null or
                // not a string, so a bundle without this key yields "-1".
                logMap.put("gears_first_loc_total_time", bundle.getString("gears_first_loc_total_time","-1"));
                logMap.put("gears_module_boot_time", bundle.getString("gears_module_boot_time","-1"));
                logMap.put("gears_wait_wifi_time", bundle.getString("gears_wait_wifi_time","-1"));
                logMap.put("gears_calculate_wifi_time", bundle.getString("gears_calculate_wifi_time","-1"));
                logMap.put("gears_check_db_time", bundle.getString("gears_check_db_time","-1"));
                logMap.put("gears_assemble_param_time", bundle.getString("gears_assemble_param_time","-1"));
                logMap.put("gears_data_req_time", bundle.getString("gears_data_req_time","-1"));
                logMap.put("gears_data_parse_time", bundle.getString("gears_data_parse_time","-1"));
            }
        }catch (Exception e){
            LocateLogger.log("GearsTimeConstant getLogMap Exception:" +Log.getStackTraceString(e));
        }
        return logMap;
    }

}
