package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getCityInfo: the city the user is in (id, name, pinyin, position, whether abroad or at home, time
 * offsets, district) and the city list it comes from ("mt").
 */
@MsiSupport
public class CityInfoResponse {
    public long id;

    public String name;

    public String pinyin;

    public double latitude;

    public double longitude;

    public boolean isOversea;

    public boolean isDomestic;

    public int rawOffset;

    public int destinationOffset;

    public int standardOffset;

    public String districtId;

    public String districtName;

    public String type;
}
