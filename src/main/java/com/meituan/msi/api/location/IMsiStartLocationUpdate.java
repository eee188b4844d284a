/*
 * Declares the bridge methods for continuous location updates. The foreground and background start
 * methods share one parameter type and require the Locate.continuous permission. The stop method
 * has its own parameter type and no permission annotation.
 */
package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.annotations.MsiApiPermission;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IMsiStartLocationUpdate extends IMsiApi {

    /**
     * The two start methods are declared identically apart from their names, so any difference
     * between foreground and background behavior lies in the implementation.
     */
    @MsiApiMethod(name = "startLocationUpdate", request = LocationUpdateApiParam.class, isExtendable = true, version = "1.1.0")
    @MsiApiPermission(apiPermissions = "Locate.continuous")
    void startLocationUpdate(LocationUpdateApiParam param, ContainerBridge c);

    @MsiApiMethod(name = "startLocationUpdateBackground", request = LocationUpdateApiParam.class, isExtendable = true, version = "1.1.0")
    @MsiApiPermission(apiPermissions = "Locate.continuous")
    void startLocationUpdateBackground(LocationUpdateApiParam param, ContainerBridge c);

    @MsiApiMethod(name = "stopLocationUpdate", request = StopLocationUpdateParam.class, isExtendable = true)
    void stopLocationUpdate(StopLocationUpdateParam param, ContainerBridge c);

}
