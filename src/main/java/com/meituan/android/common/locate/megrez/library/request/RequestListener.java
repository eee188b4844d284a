package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;

/**
 * The caller of an inertial location request: told when inertial solving starts and stops, of
 * each location it produces, and of errors.
 */
public interface RequestListener {
    void onDataReceive(InertialLocation location);

    void onInnerErrorHappend(int errorCode);

    void onPdrStart();

    void onPdrStop();
}
