/*
 * Declares the clearAppAllStorage bridge API, which maps a ClearAppAllStorageParam request to a
 * ClearAllStorageResponse; implementations get the non-null parameter and the container bridge to
 * reply through.
 */
package com.meituan.msi.addapter.storage;

import android.support.annotation.NonNull;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IClearAppAllStorage extends IMsiApi{

    @MsiApiMethod(name = "clearAppAllStorage", request = ClearAppAllStorageParam.class, response = ClearAllStorageResponse.class, isExtendable = true) 
    void clearAppAllStorage(@NonNull ClearAppAllStorageParam param, @NonNull ContainerBridge bridge);
}
