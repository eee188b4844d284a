/*
 * Two view-related calls for MRN pages. getViewState looks up a React view by its tag and reports
 * whether it is shown. stopContainerLoading asks the current activity to pause its React host when
 * the activity supports that. Neither reports an error: every return path answers success.
 */
package com.meituan.android.mrn.msi.api.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.facebook.react.uimanager.UIManagerModule;
import com.meituan.android.mrn.msi.api.BaseMrnMsiApi;
import com.meituan.android.mrn.msi.api.BaseMsiRequest;
import com.meituan.android.mrn.msi.api.view.bean.GetViewStateRequest;
import com.meituan.android.mrn.msi.api.view.bean.GetViewStateResponse;
import com.meituan.msi.annotations.MsiApiMethod;

import unnamed.AppLogger;
import unnamed.MsiApiContext;
import unnamed.ReactNativeHostDelegate;

public class MRNViewApi extends BaseMrnMsiApi {

    @MsiApiMethod(name = "getViewState", onUiThread = true, request = GetViewStateRequest.class, response = GetViewStateResponse.class, scope = "mrn")
    public void getViewState(GetViewStateRequest req, MsiApiContext apiContext) {
        AppLogger.info("MRNViewApi", "getViewState invoke viewTag:" + req.viewTag+", thread:" + Thread.currentThread());
        final GetViewStateResponse response = new GetViewStateResponse();

        UIManagerModule mUIManagerModule = getReactApplicationContext(apiContext).getNativeModule(UIManagerModule.class);
        // A missing UIManagerModule or an unresolved tag gives isVisible false instead of an
        // error.
        if (mUIManagerModule == null) {
            response.isVisible = false;
            apiContext.onSuccess(response);
            return;
        }

        View view = mUIManagerModule.resolveView(req.viewTag);
        if (view == null) {
            response.isVisible = false;
            apiContext.onSuccess(response);
            return;
        }

        Rect rect1 = new Rect();
        view.getLocalVisibleRect(rect1);
        // The view counts as visible when it and all its ancestors are visible and attached, and
        // the visible rect's top and left are not negative; for example top 0 and left 0 gives
        // true, top -20 gives false.
        response.isVisible = view.isShown() && rect1.top >= 0 && rect1.left >= 0;
        AppLogger.debug("MRNViewApi@getViewState", "isShown is : " + view.isShown() + "; rect" + rect1.top + "," + rect1.left);
        apiContext.onSuccess(response);
    }


    @MsiApiMethod(name = "stopContainerLoading", onUiThread = true, request = BaseMsiRequest.class, scope = "mrn")
    public void stopContainerLoading(BaseMsiRequest req, MsiApiContext apiContext) {
        AppLogger.info("MRNViewApi", "stopContainerLoading invoke, thread:" + Thread.currentThread());

        Activity activity = apiContext.getActivity();

        if (activity instanceof ReactNativeHostDelegate) {
            ((ReactNativeHostDelegate) activity).onHostPause();

        }
        // Success with a null payload is sent whether or not the activity implemented
        // ReactNativeHostDelegate.
        apiContext.onSuccess(null);
    }
}
