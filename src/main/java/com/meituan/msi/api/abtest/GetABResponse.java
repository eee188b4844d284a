package com.meituan.msi.api.abtest;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Result of getAB / getABSync: the strategy of the experiment, empty when there is none.
 */
@MsiSupport
public class GetABResponse {
    public String data;
}
