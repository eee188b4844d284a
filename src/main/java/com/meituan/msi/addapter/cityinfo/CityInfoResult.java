package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getSelectedCityInfo; the host's adapter fills it.
 */
@MsiSupport
public class CityInfoResult {
}
