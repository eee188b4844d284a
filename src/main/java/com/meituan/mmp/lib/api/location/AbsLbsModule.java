/*
 * Declares the result data for an API function that takes no arguments and returns the selected
 * city; concrete implementations extend AbsGetSelectedCityInfo.
 */
package com.meituan.mmp.lib.api.location;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.Empty;
import com.meituan.mmp.main.ApiData;

public abstract class AbsLbsModule {
    /**
     * The boxed Boolean and Double fields can stay null, while id and rawOffset default to 0.
     */
    public static class SelectedCityInfo implements ApiData {
        //选中城市
        public String name;

        //选中城市对应的id
        public long id;

        //是否为国内城市
        public Boolean isDomestic;

        //选中城市对应的纬度
        public Double latitude;

        //选中城市对应的经度
        public Double longitude;

        //选中城市时区
        public String standardOffset;

        public int rawOffset;

        public String destinationOffset;

        //选中城市拼音
        public String pinyin;

        //是否为海外城市
        public Boolean isOversea;
    }

    public static abstract class AbsGetSelectedCityInfo extends ApiFunction<Empty, SelectedCityInfo> {
    }
}
