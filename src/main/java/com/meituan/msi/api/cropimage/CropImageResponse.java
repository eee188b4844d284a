package com.meituan.msi.api.cropimage;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of cropImage; the host's adapter fills it.
 */
@MsiSupport
public class CropImageResponse {
}
