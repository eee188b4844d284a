package com.meituan.msi.addapter.pickcity;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of pickCity: the chosen city's (or area's) id and name.
 */
@MsiSupport
public class PickCityResponse {
    public String cityId;
    public String cityName;
}
