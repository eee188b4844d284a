package com.meituan.msi.addapter.city;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getCityById: the city's id, name, pinyin, position, time offset, division, whether abroad, whether
 * open, and its rank.
 */
@MsiSupport
public class GetCityByIdResponse {
    public int id;

    public String name;

    public String pinyin;

    public double latitude;

    public double longitude;

    public int destinationOffset;

    public String divisionStr;

    public boolean isOversea;

    public boolean isOpen;

    public int rank;
}
