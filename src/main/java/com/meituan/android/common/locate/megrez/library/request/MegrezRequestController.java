package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;

/**
 * What a request wrapper asks of the request manager: start or stop its real inertial request,
 * and the engine's current location.
 */
public interface MegrezRequestController {
    void startRealListener(BaseRequestWrapper baseRequestWrapper);

    void stopRealListener(BaseRequestWrapper baseRequestWrapper);

    InertialLocation getCurrentLocation();
}
