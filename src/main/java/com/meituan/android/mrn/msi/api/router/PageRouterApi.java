/*
 * Exposes page navigation to MRN pages through MSI: opening a URL and later returning that page's
 * activity result, redirecting, switching to an existing page, closing, and listing open
 * containers. Every call goes through one shared PageRouter, which is built on first use and asks
 * for the activity of whichever context called most recently. openUrlWithResult stores the
 * caller's context in a weak map keyed by its activity. A sticky activity-result listener later
 * takes that entry out in handleActivityResult, and a container-release listener drops it if the
 * container goes away first. onDestroy clears the map and unregisters both listeners, if they were
 * ever registered.
 */
package com.meituan.android.mrn.msi.api.router;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.engine.MRNEventSender;
import com.meituan.android.mrn.msi.api.BaseMrnMsiApi;
import com.meituan.android.mrn.msi.api.BaseMsiRequest;
import com.meituan.android.mrn.msi.api.MsiResponse;
import com.meituan.android.mrn.msi.api.router.bean.CloseWithParamsRequest;
import com.meituan.android.mrn.msi.api.router.bean.OpenUrlWithResultCustomRequest;
import com.meituan.android.mrn.msi.api.router.bean.OpenUrlWithResultCustomResponse;
import com.meituan.android.mrn.msi.api.router.bean.PageRouterContainerInfo;
import com.meituan.android.mrn.msi.api.router.bean.SwitchPageRequest;
import com.meituan.msi.annotations.MsiApiMethod;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.ActivityInfo2;
import unnamed.ActivityResultListener;
import unnamed.ActivityUtils;
import unnamed.AppLogger;
import unnamed.BundleUtil;
import unnamed.ContainerEvents;
import unnamed.ContainerListenerAdapter;
import unnamed.MapUtils;
import unnamed.MRNErrorHelper;
import unnamed.MsiApiContext;
import unnamed.MrnEvents;
import unnamed.MsiPermissionProvider;
import unnamed.PageRouter;

/**
 * PageRouterApi 实现类
 */
public class PageRouterApi extends BaseMrnMsiApi implements MsiPermissionProvider {


    /**
     * 页面router
     */
    private PageRouter router;

    /**
     * 最近一次调用的 MsiApiContext，router 从中获取当前 activity
     */
    private MsiApiContext currentContext;

    /**
     * 维持MsiApiContext和Activity之间的关系
     */
    private final WeakHashMap<Activity, MsiApiContext> callbacks = new WeakHashMap<>();

    /**
     * 注册的容器监听者
     */
    private ContainerListenerAdapter containerListener;

    /**
     * activity onactivityresult 监听器类
     */
    private ActivityResultListener activityResultListener;

    /**
     * react 上下文，主要用于移除activity结果监听等清理事情
     */
    private ReactContext reactContext;

    /**
     * 确保pageRouter已创建
     */
    @NonNull
    private PageRouter ensureRouter(@NonNull final MsiApiContext msiContext) {
        // The router and both listeners are created only on the first call and reused after that.
        // The ActivityProvider reads the activity from the context of the most recent call.
        currentContext = msiContext;
        if (router == null) {
            router = new PageRouter(new PageRouter.ActivityProvider() {
                @Override
                public Activity getActivity() {
                    // currentContext is replaced on every ensureRouter call, so this looks up the
                    // activity at the moment the router asks, using the latest caller rather than
                    // the context that created the router.
                    return currentContext.getActivity();
                }
            });
            // The release listener gets the same callbacks map instance, so entries it removes are
            // also gone when handleActivityResult looks them up.
            containerListener = new ContainerReleaseListener(callbacks);
            activityResultListener = new ActivityResultReceiver(this);
            // The ReactContext comes only from the first caller's view. It serves as the event key
            // here and again in onDestroy when the same listeners are unregistered.
            reactContext = (ReactContext) msiContext.getView().getContext();
            // Both listeners are registered as sticky entries under keys built from that
            // ReactContext; onDestroy removes them with identical keys.
            MrnEvents.emitter.putSticky(MrnEvents.eventKey(reactContext, "MRNContainerListener"), containerListener);
            MrnEvents.emitter.putSticky(MrnEvents.eventKey(reactContext, "MRNOnActivityResultListener"), activityResultListener);
        }

        return router;
    }


    /**
     * one activity result event receiver
     */
    private static class ActivityResultReceiver implements ActivityResultListener {

        /**
         * The empty reference is replaced in the constructor; holding the api weakly keeps this
         * sticky-registered listener from keeping PageRouterApi strongly reachable.
         */
        private WeakReference<PageRouterApi> apiRef = new WeakReference<>(null);

        public ActivityResultReceiver(PageRouterApi api) {
            this.apiRef = new WeakReference<>(api);
        }

        @Override
        public void onActivityResult(ActivityResultListener.ActivityResultEvent event) {
            // If the api has already been collected, the result event is dropped.
            final PageRouterApi api = apiRef.get();
            if (api != null) {
                api.handleActivityResult(event.getActivity(), event.getRequestCode(), event.getResultCode(), event.getIntent());
            }
        }
    }


    /**
     * one Container will release
     */
    private static class ContainerReleaseListener extends ContainerListenerAdapter {

        /**
         * The constructor replaces this with the caller's map, so removals act on PageRouterApi's
         * own callbacks, not a copy.
         */
        private WeakHashMap<Activity, MsiApiContext> activityCallbacks = new WeakHashMap<>();

        public ContainerReleaseListener(WeakHashMap<Activity, MsiApiContext> activityCallbacks) {
            this.activityCallbacks = activityCallbacks;
        }

        @Override
        public void onContainerWillRelease(ContainerEvents.ReleaseEvent event) {
            AppLogger.info("PageRouterApi", "onContainerWillRelease activity:" + event.getActivity());

            // Once the entry is gone, a result that arrives later for this activity finds no
            // context and handleActivityResult ignores it.
            activityCallbacks.remove(event.getActivity());
        }
    }

    /**
     * Nothing is answered here on success; the caller's context is answered later by
     * handleActivityResult when the opened page returns a result, or at once with an error if
     * opening throws.
     */
    @MsiApiMethod(name = "openUrlWithResultCustom", onUiThread = true, request = OpenUrlWithResultCustomRequest.class, response = OpenUrlWithResultCustomResponse.class, scope = "mrn")
    public void openUrlWithResultCustom(OpenUrlWithResultCustomRequest req, MsiApiContext apiContext) {
        AppLogger.info("PageRouterApi", "openUrlWithResultCustom invoke:" + req);
        openUrlWithResult(req, apiContext);
    }

    @MsiApiMethod(name = "redirectTo", onUiThread = true, request = OpenUrlWithResultCustomRequest.class, response = OpenUrlWithResultCustomResponse.class, scope = "mrn")
    public void redirectTo(OpenUrlWithResultCustomRequest req, MsiApiContext apiContext) {
        AppLogger.info("PageRouterApi", "redirectTo invoke:" + req);
        openUrlWithResult(req, apiContext);
        // The current page is closed even if opening failed, because openUrlWithResult catches its
        // own errors; a failure in close is only printed and is not sent to the caller.
        try {
            ensureRouter(apiContext).close(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 切换当前页面
     */
    @MsiApiMethod(name = "switchPage", onUiThread = true, request = SwitchPageRequest.class, response = Map.class, scope = "mrn")
    public void switchPage(SwitchPageRequest req, MsiApiContext apiContext) {
        AppLogger.info("PageRouterApi", "switchPage invoke:" + req);
        try {
            // switchTo returns the target page's info, or null; exceptions from the router fall to
            // the catch below and are rejected with the request data.
            final ActivityInfo2 targetPage = ensureRouter(apiContext).switchTo(req.id, req.url, req.params, req.options);

            AppLogger.info("PageRouterApi", "switchPage targetPage:" + targetPage);
            // Only an MRN target is told about the switch, through a "containerDidSwitched" event
            // on its own React context carrying id, url, params, options when set, and rootTag
            // when the activity has an MRN delegate.
            if (targetPage != null && targetPage.isMrn) {// mrn
                final MRNBaseActivity activity = (MRNBaseActivity) targetPage.getActivity();
                WritableMap newInfo = Arguments.createMap();
                newInfo.putString("id", req.id);
                newInfo.putString("url", req.url);
                newInfo.putMap("params", BundleUtil.toWritableMap(req.params));
                if (req.options != null) {
                    newInfo.putMap("options", BundleUtil.toWritableMap(req.options));
                }
                if (activity.getMRNDelegate() != null) {
                    newInfo.putInt("rootTag", activity.getMRNDelegate().getRootTag());
                }
                MRNEventSender.sendEvent(activity.getReactContext(), "containerDidSwitched", newInfo);

            }
            // The same "startActivity" result is returned whether the target was an MRN page, a
            // native page or null.
            Map<String, Object> result = new HashMap<>();
            result.put("action", "startActivity");
            apiContext.onSuccess(result);
        } catch (Exception e) {
            // Error data uses the keys "url", "params" and "options", while openUrlWithResult uses
            // "param" and "extraParam" for the same request fields.
            Map<String, Object> data = new HashMap<>();
            data.put("url", req.url);

            if (req.params != null) {
                data.put("params", req.params);
            }

            if (req.options != null) {
                data.put("options", req.options);
            }

            MRNErrorHelper.rejectWithThrowableInfo(apiContext, "E_PAGR_ROUTER", e, data);
            e.printStackTrace();
        }

    }


    /**
     * @param request    打开页面需要的参数
     * @param apiContext 需要回调的 MsiApiContext
     */
    private void openUrlWithResult(final OpenUrlWithResultCustomRequest request, MsiApiContext apiContext) {
        try {
            final Activity requestActivity = apiContext.getActivity();

            // The context is stored before opening so the result can be routed back to it. A
            // second open from the same activity replaces the earlier context, and that earlier
            // context then never gets a result.
            callbacks.put(requestActivity, apiContext);
            AppLogger.info("PageRouterApi", "openUrlWithResultCustomInner activity:" + requestActivity);
            ensureRouter(apiContext).openUrl(request.url, request.params, request.options);
        } catch (Exception e) {
            // If opening throws, the stored context stays in callbacks until a result for that
            // activity arrives, the container is released or onDestroy runs.
            Map<String, Object> data = new HashMap<>();
            data.put("url", request.url);

            if (request.params != null) {
                data.put("param", request.params);
            }

            if (request.options != null) {
                data.put("extraParam", request.options);
            }

            MRNErrorHelper.rejectWithThrowableInfo(apiContext, "E_PAGR_ROUTER", e, data);
            e.printStackTrace();
        }

    }

    @MsiApiMethod(name = "closeWithParams", onUiThread = true, request = CloseWithParamsRequest.class, response = MsiResponse.class, scope = "mrn")
    public void closeWithParams(CloseWithParamsRequest req, MsiApiContext apiContext) {
        AppLogger.info("PageRouterApi", "closeWithParams invoke:" + req + "-------" + this.hashCode());
        //传入rootTag时只关闭对应弹窗，不执行关闭页面的操作
        if (req.params != null && req.params.rootTag != null) {
            ActivityUtils.dismissDialog(req.params.rootTag);
            apiContext.onSuccess(new MsiResponse<>(true));
        } else {
            // Success is reported only if close returns normally. A RouterException leaves the
            // caller with neither success nor error, and any other exception is rejected with the
            // request as data.
            try {
                ensureRouter(apiContext).close(null);
                apiContext.onSuccess(new MsiResponse<>(true));
            } catch (PageRouter.RouterException ex) {
                //RouterException不作为错误上报
            } catch (Exception e) {
                e.printStackTrace();
                Map<String, Object> data = new HashMap<>();
                data.put("params", req);
                MRNErrorHelper.rejectWithThrowableInfo(apiContext, "E_PAGR_ROUTER", e, data);
            }
        }
    }


    /**
     * 将页面结果回调给发起请求的 MsiApiContext
     *
     * @param activity    返回结果的activity
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        回调参数
     */
    public void handleActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {

        // The key is the activity that opened the page. The entry is removed on use, so a
        // later result for the same activity does not reuse this context.
        final MsiApiContext apiContext = callbacks.remove(activity);
        AppLogger.info("PageRouterApi", "onActivityResult activity:" + activity);
        // Results for activities with no stored context are ignored: pages not opened here,
        // results already delivered, or containers already released.
        if (apiContext == null) {
            return;
        }

        try {
            final OpenUrlWithResultCustomResponse response = new OpenUrlWithResultCustomResponse();
            // A non-empty "resultData" string extra is returned as is; otherwise all extras are
            // converted to a map. With no intent, resultData is left unset.
            if (data != null) {
                if (data.hasExtra("resultData") && !TextUtils.isEmpty(data.getStringExtra("resultData"))) {
                    response.resultData = data.getStringExtra("resultData");
                } else if (data.getExtras() != null) {
                    response.resultData = MapUtils.bundleToMap(data.getExtras());
                }
            }
            // The codes come from the method's arguments when the new response has no value for
            // them, so requestCode and resultCode mirror what the activity received.
            if (response.resultCode == null) {
                response.resultCode = resultCode;
            }

            if (response.requestCode == null) {
                response.requestCode = requestCode;
            }
            apiContext.onSuccess(response);
        } catch (Throwable e) {
            MRNErrorHelper.rejectWithException(apiContext, e);
        }
    }

    /**
     * Unlike the other calls here, this method is not marked onUiThread.
     */
    @MsiApiMethod(name = "listContainers", request = BaseMsiRequest.class, response = MsiResponse.class, scope = "mrn")
    public void listContainers(BaseMsiRequest req, MsiApiContext apiContext) {
        AppLogger.info("PageRouterApi", "listContainers invoke");
        try {
            // Containers are converted one by one in the order the router returns them; any
            // failure, including during conversion, is rejected as "E_PAGR_ROUTER".
            List<ActivityInfo2> containers = ensureRouter(apiContext).getContainers();
            MsiResponse<List<PageRouterContainerInfo>> resp = new MsiResponse<>(new ArrayList<PageRouterContainerInfo>());
            for (ActivityInfo2 one : containers) {
                resp.result.add(PageRouterContainerInfo.toContainerInfo(one));
            }
            apiContext.onSuccess(resp);
        } catch (Throwable e) {
            e.printStackTrace();
            MRNErrorHelper.rejectWithThrowable(apiContext, "E_PAGR_ROUTER", e);
        }
    }

    /**
     * Pause, resume and stop need no work; pending contexts are kept until a result, a release or
     * onDestroy.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Pending contexts are cleared even when the router was never created. A null reactContext
        // means ensureRouter never ran, so no listeners were registered and there is nothing to
        // remove.
        callbacks.clear();
        if (reactContext == null) {
            return;
        }
        MrnEvents.emitter.removeSticky(MrnEvents.eventKey(reactContext, "MRNContainerListener"), containerListener);
        MrnEvents.emitter.removeSticky(MrnEvents.eventKey(reactContext, "MRNOnActivityResultListener"), activityResultListener);
    }
}
