package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getCityInfo and getCityInfoSync; the host's adapter fills it.
 */
@MsiSupport
public class CityInfoResponse {
}
