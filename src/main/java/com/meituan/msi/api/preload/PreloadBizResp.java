package com.meituan.msi.api.preload;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of preloadBiz; it carries no data.
 */
@MsiSupport
public class PreloadBizResp {
}
