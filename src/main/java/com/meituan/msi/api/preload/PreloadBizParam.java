package com.meituan.msi.api.preload;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of preloadBiz: the name of the container whose preloader runs.
 */
@MsiSupport
public class PreloadBizParam {
    public String preloadContainer;
}
