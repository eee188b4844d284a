package com.meituan.msi.api.abtest;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of getAB / getABSync: the key of the experiment asked for.
 */
@MsiSupport
public class GetABParam {
    public String key;
}
