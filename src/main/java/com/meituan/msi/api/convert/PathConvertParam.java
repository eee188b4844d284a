package com.meituan.msi.api.convert;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of pathConvert: the virtual path to resolve.
 */
@MsiSupport
public class PathConvertParam {
    public String path;
}
