/*
 * Declares the parameter and result data for location API functions that open a location, choose
 * one or open a point of interest. Each function is bound to its types through an ApiFunction
 * subclass.
 */
package com.meituan.mmp.lib.api.location;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.Empty;
import com.meituan.mmp.main.ApiData;
import com.meituan.mmp.main.annotation.Required;

public abstract class AbsMapLocationModule {
    /**
     * 位置信息
     */
    public static class LocationParams implements ApiData {
        @Required
        public double latitude;
        @Required
        public double longitude;
        public String name;
        public String address;
    }

    /**
     * 位置信息，继承自LocationParams, 追加缩放比例
     */
    public static class OpenLocationParams extends LocationParams {
        /**
         * Zoom level used when the caller supplies none.
         */
        public int scale = 18;
    }

    /**
     * 位置选择
     */
    public static class ChooseLocationParams implements ApiData {
        /**
         * These coordinates are strings, unlike the double fields of LocationParams.
         */
        public String latitude;
        public String longitude;
    }


    public static class OpenPOILocationParams implements ApiData {
        @Required
        public double latitude;
        @Required
        public double longitude;
        @Required
        public String poiId;
        /**
         * Defaults to the string "0"; scale defaults to 14, below the 18 used by
         * OpenLocationParams.
         */
        public String overseas = "0";
        public int scale = 14;
    }

    /**
     * 查看位置
     */
    public static abstract class AbsOpenLocation extends ApiFunction<OpenLocationParams, Empty> {
    }

    /**
     * Choosing a location yields a LocationParams with coordinates, name and address.
     */
    public static abstract class AbsChooseLocation extends ApiFunction<ChooseLocationParams, LocationParams> {
    }

    public static abstract class AbsOpenPOILocation extends ApiFunction<OpenPOILocationParams, Empty> {
    }
}
