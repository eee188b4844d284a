/*
 * Answers getPipInfo with whether the device supports picture-in-picture and whether the current
 * activity is in it. Support is read from the package manager of AppContextHolder2.getContext() on
 * Android O and above, and is false below that. isPipActive stays false unless support is found
 * and an activity exists.
 */
package com.meituan.msi.api.pip;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.IMsiApi;

import unnamed.AppContextHolder2;
import unnamed.MsiApiContext;

public class PipApi implements IMsiApi {

    @MsiApiMethod(name = "getPipInfo", response = PipInfoResponse.class)
    public void getPipInfo(final MsiApiContext apiContext) {
        PipInfoResponse pipInfoResponse = new PipInfoResponse();
        Context context = AppContextHolder2.getContext();

        //判断是否支持
        pipInfoResponse.supportPip = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pipInfoResponse.supportPip = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
        }
        pipInfoResponse.isPipActive = false;
        // When PiP is unsupported, the call succeeds without needing an activity, so a missing
        // activity fails the call only on supporting devices.
        if (!pipInfoResponse.supportPip) {
            apiContext.onSuccess(pipInfoResponse);
            return;
        }
        Activity activity = apiContext.getActivity();
        if (activity == null) {
            apiContext.fail("无法获取当前Activity", ApiError.invalidParam(58999));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pipInfoResponse.isPipActive = activity.isInPictureInPictureMode();
        }
        apiContext.onSuccess(pipInfoResponse);
    }
}
