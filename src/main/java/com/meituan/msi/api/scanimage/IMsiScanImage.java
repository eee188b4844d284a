/*
 * Declares the scanCodeWithImage API, which reads a code from an image; it is marked extendable,
 * and both the parameters and the bridge must be non-null.
 */
package com.meituan.msi.api.scanimage;

import android.support.annotation.NonNull;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

/**
 * Api用于识别图片中的二维码
 */
public interface IMsiScanImage extends IMsiApi {

    @MsiApiMethod(name = "scanCodeWithImage", request = ScanImageParams.class, response = ScanImageResponse.class, isExtendable = true)
    void scanCodeWithImage(@NonNull ScanImageParams params, @NonNull ContainerBridge apiRequest);
}
