package com.meituan.msi.api.horn;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of registerHorn: the horn config type and optional params (a map when given).
 */
@MsiSupport
public class RegisterHornConfigParam {
    public String type;
    public Object params;
}
