package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of getSelectedCityInfo, read by the host's adapter.
 */
@MsiSupport
public class CityInfoParam {
}
