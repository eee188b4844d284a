/*
 * Last built-in step before the API runs (priority 40). It finds which of the API's declared
 * permissions are not yet granted and, if any remain, asks for them before continuing. A missing
 * callback or activity makes it fail at once. Otherwise the chain resumes later from the
 * permission result, so the outcome reaches the caller only through the request callback.
 */
package com.meituan.msi.interceptor;

import android.app.Activity;

import com.meituan.msi.MsiConfig;
import com.meituan.msi.api.ApiCall;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.api.GsonApiRequest;
import com.meituan.msi.bean.MsiException;
import com.meituan.msi.privacy.permission.PermissionChecker2;
import com.meituan.msi.privacy.permission.PermissionUtils;
import com.meituan.msi.util.JsonUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PermissionInterceptor implements Interceptor2 {

    private PermissionChecker2 permissionManager;

    PermissionInterceptor(PermissionChecker2 permissionManager) {
        this.permissionManager = permissionManager;
    }

    /**
     * Returns only the permissions the check reports as missing. The request arguments are passed
     * as JSON so the check can depend on them, and non-Gson requests pass an empty string.
     */
    private String[] getRequiredPermissions(ApiRequest<?> request, ApiCall apiCall) {
        Set<String> requiredPermissions = apiCall.getPermissions(request);

        if (requiredPermissions == null || requiredPermissions.isEmpty()) {
            return new String[0];
        }

        String apiArg = "";  //value of argument
        if (request instanceof GsonApiRequest)
            apiArg = JsonUtils2.toJson(((GsonApiRequest) request).getArgs());

        //返回未通过检查的权限
        List<String> fixRequiredPermissions = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (PermissionChecker2.hasPermission(MsiConfig.getContext(), permission, apiArg)) {
                continue;
            }
            fixRequiredPermissions.add(permission);
        }
        return fixRequiredPermissions.toArray(new String[0]);
    }

    @Override
    public ApiResponse<?> intercept(final Chain chain) throws MsiException {
        final ApiRequest<?> request = chain.getRequest();
        ApiCall apiCall = request.getApiCall();
        if (apiCall == null) {
            return chain.proceed(chain.getRequest());
        }
        String[] permissions = getRequiredPermissions(request, apiCall);
        if (permissions.length == 0) {
            return chain.proceed(chain.getRequest());
        }

        // Results here are reported only through the callback, so without one the call fails with
        // 401 before anything is requested.
        if (request.callback() == null) {
            ApiResponse<?> fail = ApiResponse.negativeResponse(chain.getRequest(), 401, "no permission ", ApiResponse.ResponseType.callbackValue);
            ApiResponse.notifyNegativeResult(chain.getRequest().callback(), fail);
            return fail;
        }

        // requestPermissions needs an activity; without one the API fails with 500.
        Activity activity = request.getActivity();
        if (activity == null) {
            ApiResponse fail = ApiResponse.negativeResponse(request, 500, "activity 为空，申请权限失败", ApiResponse.ResponseType.callbackValue);
            ApiResponse.notifyNegativeResult(request.callback(), fail);
            return fail;
        }

        String argsStr = "";
        if (request instanceof GsonApiRequest)
            argsStr = JsonUtils2.toJson(((GsonApiRequest) request).getArgs());

        permissionManager.requestPermissions(activity, permissions, argsStr, new PermissionChecker2.PermissionCallback() {
            @Override
            public void onResult(String requestUrl, String[] permissions, int[] grantResults, String tip) {
                // When every permission is granted, proceed continues from the link after this
                // interceptor, on whatever thread delivers the result. An MsiException there
                // becomes a 500 failure.
                if (PermissionChecker2.allGranted(grantResults)) {
                    try {
                        chain.proceed(request);
                    } catch (MsiException exception) {
                        exception.printStackTrace();
                        ApiResponse<?> fail = ApiResponse.negativeResponse(request, 500, exception.getMessage(), ApiResponse.ResponseType.callbackValue);
                        ApiResponse.notifyNegativeResult(request.callback(), fail);
                    }
                } else {
                    // When a permission is denied, the error code is derived from the grant
                    // results and the checker's tip becomes the message.
                    int code = PermissionUtils.getErrorCode(grantResults);
                    ApiResponse<?> fail = ApiResponse.negativeResponse(request, code, tip, ApiResponse.ResponseType.callbackValue);
                    ApiResponse.notifyNegativeResult(request.callback(), fail);
                }
            }
        });
        // Null marks the response as pending; ApiTask.run ignores the return value anyway.
        return null;
    }

    @Override
    public int getPriority() {
        return 40;
    }
}
