/*
 * Exposes step counting to the MSI bridge in two ways. The first is a one-shot query: it runs a
 * permission task, and only when that succeeds does it run a step-count task and return one
 * timestamped reading. The second is a pair of start/stop calls that keep one StepCountListener
 * per scene token in a locked map, so repeated starts reuse it. Both tasks come lazily from
 * StepManager and are cached in fields. Every task failure goes through reportError, which turns
 * the code into a status and an ApiError. onDestroy releases the step-count task and stops and
 * removes every listener.
 */
package com.meituan.android.msi.step;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.IMsiApi;
import com.sankuai.titans.submodule.step.core.AbsStepCountTask;
import com.sankuai.titans.submodule.step.core.IStepCountCallback;
import com.sankuai.titans.submodule.step.core.IStepPermissionCallback;
import com.sankuai.titans.submodule.step.core.StepManager;
import com.sankuai.titans.submodule.step.core.params.GetStepCountParam;
import com.sankuai.titans.submodule.step.core.params.RequestPermissionParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.ArgParser;
import unnamed.MsiApiContext;
import unnamed.MsiPermissionProvider;
import unnamed.TimestampUtils;

public class StepApi implements IMsiApi, ArgParser, MsiPermissionProvider {

    /**
     * Fetched from StepManager on the first getUserStepCount call and reused for later calls.
     */
    AbsStepCountTask<RequestPermissionParam, IStepPermissionCallback> permissionTask = null;

    AbsStepCountTask<GetStepCountParam, IStepCountCallback> stepCountTask = null;

    // 用于持有stepCountlistener
    private final Map<String, StepCountListener> listeners = new HashMap<>();

    @MsiApiMethod(name = "getUserStepCount", request = GetStepParam.class, response = GetStepResponse.class)
    public void getUserStepCount(final GetStepParam param, final MsiApiContext context) {

        if (permissionTask == null) {
            permissionTask = StepManager.getInstance().getStepCountPermissionTask();
        }

        // A missing _mt gives an empty token, which this path passes on without the checkToken
        // test that start and stop apply.
        String sceneToken = param._mt != null ? param._mt.sceneToken : "";
        // The step count is only queried from onSuccess, so a refused permission goes to
        // reportError and never reaches the step-count task.
        permissionTask.exec(context.getActivity(), new RequestPermissionParam(false, sceneToken), new IStepPermissionCallback() {
            @Override
            public void onFail(int code, String msg) {
                reportError(code, msg, context);
            }

            @Override
            public void onSuccess() {
                requestStepCount(context, param);
            }
        });
    }

    /**
     * For a null or empty token, reports internal error 29999 and returns false so the caller
     * returns before touching the listener map.
     */
    private boolean checkToken(String token, MsiApiContext context) {
        if (TextUtils.isEmpty(token)) {
            context.onError("token is empty", ApiError.internalError(29999));
            return false;
        }
        return true;
    }

    @MsiApiMethod(name = "startUserStepCountUpdate", request = UserStepCountUpdateParam.class)
    public void startUserStepCountUpdate(UserStepCountUpdateParam request, MsiApiContext context) {
        String token = request._mt != null ? request._mt.sceneToken : "";
        if (!checkToken(token, context)) {
            return;
        }
        StepCountListener listener;
        // Lookup and insert happen under one lock so two starts with the same token share one
        // listener; startListening runs outside the lock and is guarded by its own registered
        // flag.
        synchronized (listeners) {
            if (listeners.containsKey(token)) {
                listener = listeners.get(token);
            } else {
                listener = new StepCountListener(token, context);
                listeners.put(token, listener);
            }
        }
        listener.startListening();
        // Success is sent at once; readings arrive later as userStepCountChangeEvent events
        // published by the listener.
        context.onSuccess(null);
    }

    @MsiApiMethod(name = "stopUserStepCountUpdate", request = UserStepCountUpdateParam.class)
    public void stopUserStepCountUpdate(UserStepCountUpdateParam request, MsiApiContext context) {
        String token = request._mt != null ? request._mt.sceneToken : "";
        if (!checkToken(token, context)) {
            return;
        }
        StepCountListener listener;
        synchronized (listeners) {
            // Removing the entry means a later start with this token builds a fresh listener with
            // its own looper thread, since stopListening quits this one's looper.
            listener = listeners.remove(token);
        }
        // An unknown token is not an error; success is still reported.
        if (listener != null) {
            listener.stopListening();
        }
        context.onSuccess(null);
    }

    /**
     * Declares the event name and payload type for the bridge; the body stays empty because
     * StepCountListener publishes the events itself.
     */
    @MsiApiMethod(isCallback = true, name = "userStepCountChangeEvent", response = UserStepCountChangeInfo.class)
    public void onUserStepCountChange(MsiApiContext eventContext) {

    }

    private void requestStepCount(final MsiApiContext context, final GetStepParam param) {
        if (stepCountTask == null) {
            stepCountTask = StepManager.getInstance().getStepCountTask();
        }
        try {
            String sceneToken = param._mt != null ? param._mt.sceneToken : "";
            GetStepCountParam stepCountParam = new GetStepCountParam(sceneToken);
            // Exceptions thrown synchronously by exec land in the catch below and are reported
            // with code -1.
            stepCountTask.exec(context.getActivity(), stepCountParam, new IStepCountCallback() {
                @Override
                public void onSuccess(int stepCount) {
                    final GetStepResponse response = new GetStepResponse();
                    final GetStepResponse.StepInfo info = new GetStepResponse.StepInfo();
                    // The response carries a single StepInfo stamped with the current time.
                    info.timestamp = TimestampUtils.convert(System.currentTimeMillis());
                    info.step = stepCount;
                    response.addStepInfo(info);
                    context.onSuccess(response);
                }

                @Override
                public void onFail(int code, String msg) {
                    reportError(code, msg, context);
                }
            });
        } catch (Exception e) {
            reportError(-1, e.getMessage(), context);
        }
    }

    private void reportError(int code, String msg, MsiApiContext context) {
        // Code 544 gives status 401 with invalidParam(59995); code -1 gives 500 with
        // internalError(20003); any other code, e.g. 7, gives 500 with internalError(20002) and
        // the message "Step ErrorCode: 7, Msg: ...".
        final int statusCode = code == 544 ? 401 : 500;
        String errorMessage = String.format("Step ErrorCode: %d, Msg: %s",code, msg);
        ApiError error = code == -1 ? ApiError.internalError(20003) : (
                statusCode == 401 ? ApiError.invalidParam(59995) : ApiError.internalError(20002));
        context.onErrorWithCode(statusCode, errorMessage, error);
    }


    @Override
    public String[] parseArgs(String apiName, Object o) {
        // Only the three step APIs on API level 29 (Q) or later ask for "Motion"; any other name,
        // or an older device, gets an empty array.
        if (("getUserStepCount".equals(apiName) || "startUserStepCountUpdate".equals(apiName) ||
                "stopUserStepCountUpdate".equals(apiName)) &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return new String[]{"Motion"};
        }
        return new String[0];
    }

    @Override
    public void onDestroy() {
        if (stepCountTask != null) {
            stepCountTask.onDestroy();
        }
        synchronized (listeners) {
            // Removing through the iterator empties the map while each listener is stopped, so no
            // listener with a quit looper is left for a later start to reuse.
            Iterator<Map.Entry<String, StepCountListener>> it = listeners.entrySet().iterator();
            while(it.hasNext()) {
                it.next().getValue().stopListening();
                it.remove();
            }
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
