package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.common.MtPrivacyParam;

/**
 * Arguments of getCityInfo: whether the cached city may not be used.
 */
@MsiSupport
public class CityInfoParams {
    public boolean noCache;

    public MtPrivacyParam _mt;
}
