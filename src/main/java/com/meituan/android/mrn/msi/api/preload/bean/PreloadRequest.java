package com.meituan.android.mrn.msi.api.preload.bean;

import com.meituan.android.mrn.msi.api.BaseMsiRequest;
import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of preLoadByBundleName: the name of the bundle to load ahead.
 */
@MsiSupport
public class PreloadRequest extends BaseMsiRequest {
    public String bundleName;
}
