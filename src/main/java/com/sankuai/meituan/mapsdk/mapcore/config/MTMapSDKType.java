/*
 * Gson-mapped holder for a map type string, with a check that the string parses as an integer from
 * 0 to 3.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

@Keep
public class MTMapSDKType {
    /**
     * The default "-2" fails vaildMapType, so a missing JSON field reads as invalid.
     */
    @SerializedName("map_type")
    @Keep
    private String mapType = "-2";


    public boolean vaildMapType(){
        if(TextUtils.isEmpty(mapType)){
            return false;
        }else{
            try{
                // Non-numeric text such as "abc" throws here and returns false; "5" parses but is
                // out of range, so it also returns false.
                int type = Integer.parseInt(mapType);
                if(type>=0&&type<=3){
                    return true;
                }
            }catch (Exception e){
                return false;
            }
            return false;
        }
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }
}
