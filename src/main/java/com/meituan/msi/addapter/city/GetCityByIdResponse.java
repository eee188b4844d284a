package com.meituan.msi.addapter.city;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getCityById; the host's adapter fills it.
 */
@MsiSupport
public class GetCityByIdResponse {
}
