package com.meituan.msi.api.result;

import com.meituan.msi.annotations.MsiSupport;

/**
 * What a page opened by an API handed back when it closed: its result code and result data.
 */
@MsiSupport
public class PageResult {
    public String resultData;
    public int resultCode;
}
