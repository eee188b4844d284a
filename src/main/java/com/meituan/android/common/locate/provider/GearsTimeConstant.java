/*
 * Copies the gears timing entries out of a Bundle into a new ConcurrentHashMap for logging. A null
 * bundle gives an empty map. Missing timing entries become "-1", and the cold-start flag is copied
 * only when its key is present.
 */
package com.meituan.android.common.locate.provider;

import android.os.Bundle;
import android.util.Log;

import com.meituan.android.common.locate.platform.logs.FingerprintLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GearsTimeConstant {
    public static Map<String, String> getLogMap(Bundle bundle){
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
        if (bundle != null){
            try {
                // ConcurrentHashMap rejects null values, so this key is checked first. The other
                // keys use getString with a "-1" default, which is returned when the key is absent
                // or maps to null.
                if(bundle.containsKey("is_gears_cold_start")){
                    map.put("is_gears_cold_start",bundle.getString("is_gears_cold_start"));
                }
                map.put("gears_first_loc_total_time",bundle.getString("gears_first_loc_total_time","-1"));
                map.put("gears_module_boot_time",bundle.getString("gears_module_boot_time","-1"));
                map.put("gears_wait_wifi_time",bundle.getString("gears_wait_wifi_time","-1"));
                map.put("gears_calculate_wifi_time",bundle.getString("gears_calculate_wifi_time","-1"));
                map.put("gears_check_db_time",bundle.getString("gears_check_db_time","-1"));
                map.put("gears_assemble_param_time",bundle.getString("gears_assemble_param_time","-1"));
                map.put("gears_data_req_time",bundle.getString("gears_data_req_time","-1"));
                map.put("gears_data_parse_time",bundle.getString("gears_data_parse_time","-1"));
            } catch (Exception e) {
                FingerprintLogger.log("GearsTimeConstant getLogMap Exception:"+ Log.getStackTraceString(e));
            }
        }
        return map;
    }
}
