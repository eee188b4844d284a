package com.meituan.msi.api.msiprivate;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of the front-end config change: the front end's MSI version (a number in a string).
 */
@MsiSupport
public class FeConfigChangeParam {
    public String msiFeVersion;
}
