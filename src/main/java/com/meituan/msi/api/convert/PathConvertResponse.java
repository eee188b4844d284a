package com.meituan.msi.api.convert;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of pathConvert: the real path the virtual one stands for.
 */
@MsiSupport
public class PathConvertResponse {
    public String convertedPath;
}
