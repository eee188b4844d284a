package com.meituan.msi.api.scancode;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Result of scanCode: the scanned text, the code type and its character set.
 */
@MsiSupport
public class ScanCodeApiResponse {
    public String result;
    public String scanType;
    public String charSet;
}
