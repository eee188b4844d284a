/*
 * Declares the getDiskInfo bridge API, which takes a container bridge and reports a
 * DiskInfoResponse instead of returning a value.
 */
package com.meituan.msi.api.diskinfo;

import android.support.annotation.NonNull;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IGetDiskInfo extends IMsiApi {

    @MsiApiMethod(name = "getDiskInfo", response = DiskInfoResponse.class, isExtendable = true)
    void getDiskInfo(@NonNull ContainerBridge iApiContainer);
}
