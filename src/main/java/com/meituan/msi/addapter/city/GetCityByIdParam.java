package com.meituan.msi.addapter.city;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of getCityById: the city's id.
 */
@MsiSupport
public class GetCityByIdParam {
    public int cityId;
}
