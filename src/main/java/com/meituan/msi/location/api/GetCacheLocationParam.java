/*
 * Request parameters for reading the cached location. type defaults to "wgs84", and the checker
 * accepts only "wgs84" or "gcj02". _mt adds a geoCacheOnly flag to the privacy parameters.
 */
package com.meituan.msi.location.api;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.blelib.bluetooth.MtPrivacyParam;

@MsiSupport
public class GetCacheLocationParam {
    public CacheLocationMtParam _mt;

    @MsiParamChecker(in = {"wgs84", "gcj02"})
    public String type = "wgs84";

    @MsiSupport
    public class CacheLocationMtParam extends MtPrivacyParam.MtParam {
        boolean geoCacheOnly;
    }
}
