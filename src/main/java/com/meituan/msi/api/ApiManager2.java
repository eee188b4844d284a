/*
 * Caches one API object per request class name and creates it lazily in resolveApi from a registry
 * schema node. Lifecycle, container, tab and string events are forwarded only to cached objects
 * that implement the matching listener interface. resolveApi runs its steps in order: registry
 * initialisation, lookup by scope plus name and source, an optional switch to the parent node, a
 * source filter, an activity check, and finally creation or reuse of the instance. All these
 * methods share the apiInstances map.
 */
package com.meituan.msi.api;

import android.arch.lifecycle.Lifecycle;

import com.meituan.msi.dispather.IContainerEvent;
import com.meituan.msi.view.MsiNativeViewApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityHost;
import unnamed.AbstractTaskListener;
import unnamed.CameraParamUpdatable;
import unnamed.EmptyHolder2;
import unnamed.IndexListener;
import unnamed.LifecycleListener;
import unnamed.LogUtil;
import unnamed.MsiContext;
import unnamed.RenderContext;
import unnamed.ApiException4;
import unnamed.HornSwitches;
import unnamed.StringPairCallback2;

/**
 * 当前类是native api的管理类
 *
 */
public class ApiManager2 extends AbstractTaskListener implements LifecycleListener, IContainerEvent {
    private final MsiContext msiContext;
    private final RenderContext renderContext;
    /**
     * Keyed by requestType.getName() of the chosen node, so a parent node substituted as fallback
     * shares its cached object with direct requests for that parent.
     */
    private final Map<String, Object> apiInstances = new ConcurrentHashMap<>();

    public ApiManager2(MsiContext msiContext, RenderContext renderContext) {
        this.msiContext = msiContext;
        this.renderContext = renderContext;
    }

    @Override
    public void onCreate() {
        // Only objects already created by resolveApi get this call, so an API resolved after
        // onCreate never sees it.
        for (Object instance : apiInstances.values()) {
            if (instance instanceof LifecycleListener) {
                ((LifecycleListener) instance).onCreate();
            }
        }
    }

    @Override
    public void onContainerEvent(String event, Object data) {
        for (Object instance : apiInstances.values()) {
            if (instance instanceof IContainerEvent) {
                ((IContainerEvent) instance).onContainerEvent(event, data);
            }
        }
    }

    @Override
    public void onStart(int tabIndex, EmptyHolder2 wrap) {
        for (Object instance : apiInstances.values()) {
            // Because of the else-if, a CameraParamUpdatable object gets only its page callback's
            // onStart, not onIndexSelected, even if it also implements IndexListener; a null
            // callback means nothing is called.
            if (instance instanceof CameraParamUpdatable) {
                AbstractTaskListener listener = ((CameraParamUpdatable) instance).getPageLifecycleCallback();
                if (listener != null) {
                    listener.onStart(tabIndex, wrap);
                }
            } else if (instance instanceof IndexListener) {
                ((IndexListener) instance).onIndexSelected(tabIndex);
            }
        }
    }

    @Override
    public void onStop(int tabIndex, EmptyHolder2 wrap) {
        for (Object instance : apiInstances.values()) {
            // Same split as onStart: page callback's onStop for CameraParamUpdatable, otherwise
            // onIndexDeselected.
            if (instance instanceof CameraParamUpdatable) {
                AbstractTaskListener listener = ((CameraParamUpdatable) instance).getPageLifecycleCallback();
                if (listener != null) {
                    listener.onStop(tabIndex, wrap);
                }
            } else if (instance instanceof IndexListener) {
                ((IndexListener) instance).onIndexDeselected(tabIndex);
            }
        }
    }

    <T> BleDevice2 resolveApi(ApiRequest<T> apiRequest) throws ApiException4 {
        // The key is scope and name joined with nothing between them, so scope "x" and name "y"
        // look up "xy".
        ApiRegistry.ensureInitialized();
        boolean isFallback = false;
        ApiSchemaNode node = ApiRegistry.findApi(apiRequest.getScope() + apiRequest.getName(), apiRequest.getSource());
        if (node != null) {
            // Keep the node when its own instance is cached; otherwise switch to the parent when
            // the parent's instance is cached or the switch for this node's path is on. If neither
            // holds, the node stays with isFallback false and is instantiated below.
            if (apiInstances.containsKey(node.requestType.getName())) {
                isFallback = false;
            } else if (node.parent != null && apiInstances.containsKey(node.parent.requestType.getName())) {
                node = node.parent;
                isFallback = true;
            } else if (node.parent != null && HornSwitches.isEnabled(node.path)) {
                node = node.parent;
                isFallback = true;
            }

            // The filter applies to the node finally chosen, possibly the parent. A null set
            // allows any source, and a source outside it makes the method return null instead of
            // throwing.
            if (node.optionalParams != null && !node.optionalParams.contains(apiRequest.getSource())) {
                return null;
            }
            if (node.isBlocking) { // 判定activity是否存在
                ActivityHost host = apiRequest.getContainerContext().getActivityHost();
                boolean canProceed = true;
                if (host == null || host.getActivity() == null) {
                    canProceed = false;
                }  else {
                    Lifecycle.State viewModelFactory = host.getViewModelFactory();
                    // Besides a live activity, the host's reported state must be at least CREATED;
                    // otherwise ApiException2 with code 57897 is thrown before any instance is
                    // created.
                    if (viewModelFactory == null || !viewModelFactory.isAtLeast(Lifecycle.State.CREATED)) {
                        canProceed = false;
                    }
                }
                if (!canProceed) {
                    throw new ApiException2( "no activity attached, api " + apiRequest.getName() + " returns fallback value", 57897);
                }
            }

            try {
                Object api = apiInstances.get(node.requestType.getName());
                // Created through the class's no-arg constructor and cached, so later requests
                // reuse this object and the broadcast methods start reaching it.
                if (api == null) {
                    api = node.requestType.newInstance();
                    apiInstances.put(node.requestType.getName(), api);
                }
                // The MSI context is set on each resolve; the render context only when this
                // manager was given one.
                if (api instanceof MsiNativeViewApi) {
                    ((MsiNativeViewApi) api).setMsiContext(msiContext);
                    if (renderContext != null) {
                        ((MsiNativeViewApi) api).setRenderContext(renderContext);
                    }
                }
                // isFallback tells the caller whether the parent node was used in place of the
                // requested one.
                return new BleDevice2(api, node, isFallback);
            } catch (Exception e) {
                e.printStackTrace();
                ApiError error = ApiError.wrap(e, ApiError.internalError(57994));
                ApiResponse<Void> response = ApiResponse.negativeResponse(null, e, ApiResponse.ResponseType.callbackValue, error);

                LogUtil.logResponse(response);

            }
        }

        // Reached when no node matched or creation failed. If the registry still contains the key,
        // this throws type 2 code 57899; otherwise it returns null.
        if (ApiRegistry.containsApi(apiRequest.getScope() + apiRequest.getName())) {
            throw new ApiException4("The host is not yet supported", 2, 57899);
        }
        return null;
    }

    /**
     * 派发事件
     */
    public void dispatchEvent(String source, String data) {
        // Each cached object implementing StringPairCallback2 receives the same source and data
        // pair.
        for (Object instance : apiInstances.values()) {
            if (instance instanceof StringPairCallback2) {
                ((StringPairCallback2) instance).onResult(source, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Objects stay in the map after onDestroy, so later broadcasts still reach them.
        for (Object instance : apiInstances.values()) {
            if (instance instanceof LifecycleListener) {
                ((LifecycleListener) instance).onDestroy();
            }
        }
    }

    @Override
    public void onPause() {
        for (Object instance : apiInstances.values()) {
            if (instance instanceof LifecycleListener) {
                ((LifecycleListener) instance).onPause();
            }
        }
    }

    @Override
    public void onResume() {
        for (Object instance : apiInstances.values()) {
            if (instance instanceof LifecycleListener) {
                ((LifecycleListener) instance).onResume();
            }
        }
    }

    public Object getApi(String name) {
        // Expects the class-name key used by resolveApi and returns null until that API has been
        // resolved once.
        return apiInstances.get(name);
    }
}
