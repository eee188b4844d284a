package com.meituan.msi.api.scanimage;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of scanCodeWithImage: the image to scan.
 */
@MsiSupport
public class ScanImageParams {
    public String imageUrl;
}
