package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getSelectedCityInfo: the city the user chose (as in CityInfoResponse) and the located area.
 */
@MsiSupport
public class CityInfoResult {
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

    public String type;

    public String areaId;

    public String areaName;
}
