package com.meituan.msi.api.cropimage;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of cropImage, read by the host's adapter.
 */
@MsiSupport
public class CropImageParam {
}
