/*
 * Handler in the request chain that checks the permissions an API call needs before passing the
 * request on. When nothing is missing it proceeds at once and returns the chain's response.
 * Otherwise it asks permissionGuard to request the missing permissions and returns null; the
 * outcome is then delivered later from onResult, which either proceeds or sends a negative
 * response through the request's callback.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.api.GsonApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @desc：权限判断拦截器
 */
public class PermissionCheckInterceptor implements MsiHandler {

    /**
     * Used both for the static permission checks and to request permissions on an activity.
     */
    private ApiCallback permissionGuard;

    PermissionCheckInterceptor(@NonNull ApiCallback apiCallback) {
        this.permissionGuard = apiCallback;
    }

    /**
     * Returns an empty array when the call declares no permissions. Otherwise it keeps, in the
     * set's iteration order, each permission that hasPermission rejects for the request's JSON
     * arguments.
     */
    private String[] getDeniedPermissions(ApiRequest<?> request, com.meituan.msi.api.a apiCall) {
        Set<String> set = apiCall.i(request);
        if (set == null || set.isEmpty()) {
            return new String[0];
        }
        // Stays "" for requests that are not GsonApiRequest, so the permission check then sees no
        // arguments.
        String data = "";
        if (request instanceof GsonApiRequest) {
            data = JsonUtils7.toJsonString(((GsonApiRequest) request).getArgs());
        }
        List<String> list = new ArrayList<>();
        for (String s : set) {
            if (ApiCallback.hasPermission(AppContextHolder2.getContext(), s, data)) {
                continue;
            }
            list.add(s);
        }
        return list.toArray(new String[0]);
    }

    @Override
    public ApiResponse<?> handle(MsiHandler.Chain chain) throws ApiException4 {
        final ApiRequest<?> request = chain.request();
        com.meituan.msi.api.a apiCall = request.getApiCall();
        // Without an api call there is no permission set to check, so the request passes straight
        // through.
        if (apiCall == null) {
            return chain.proceed(chain.request());
        }
        String[] deniedPermissions = getDeniedPermissions(request, apiCall);
        if (deniedPermissions.length == 0) {
            return chain.proceed(chain.request());
        }
        if (request.callback() == null) {
            ApiResponse<?> response = ApiResponse.negativeResponse(chain.request(), 401, "no permission when verify.", null, ApiResponse.a.callbackValue, com.meituan.msi.api.f.g(59995));
            ApiResponse.notifyNegativeResult(chain.request().callback(), response);
        }
        Activity activity = request.getActivity();
        // Permissions cannot be requested without an activity, so a 500 response is sent to the
        // callback and returned.
        if (activity == null) {
            ApiResponse<?> response = ApiResponse.negativeResponse(request, 500, "", null, ApiResponse.a.callbackValue, com.meituan.msi.api.f.g(58999));
            ApiResponse.notifyNegativeResult(request.callback(), response);
            return response;
        }
        String data = "";
        if (request instanceof GsonApiRequest) {
            data = JsonUtils7.toJsonString(((GsonApiRequest) request).getArgs());
        }
        // Asynchronous: the grant result arrives later in onResult, after this method has already
        // returned.
        permissionGuard.requestPermissions(
                activity,
                deniedPermissions,
                data,
                new ApiCallback.PermissionCallback() {
                    @Override
                    public void onResult(String type, String[] permissions, int[] grantResults, String deniedText) {
                        if (ApiCallback.allGranted(grantResults)) {
                            // The value returned by proceed is not used here, and an ApiException4
                            // is only printed.
                            try {
                                chain.proceed(request);
                            } catch (ApiException4 e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Builds the error code from grantResults and puts deniedText after
                            // the "PermissionGuard: " prefix.
                            int code = PermissionUtils2.getErrorCode(grantResults);
                            ApiResponse<?> response = ApiResponse.negativeResponse(request, code, "PermissionGuard: " + deniedText, null, ApiResponse.a.callbackValue, com.meituan.msi.api.f.g(59995));
                            ApiResponse.notifyNegativeResult(request.callback(), response);
                        }
                    }
                });
        // Callers get null on this path; the real result comes only through the callback paths in
        // onResult.
        return null;
    }

    @Override
    public int priority() {
        // Fixed priority value that this handler reports to the chain.
        return 40;
    }
}
