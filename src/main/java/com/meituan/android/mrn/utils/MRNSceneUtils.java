/*
 * Finds MRNScene containers and decides whether a scene's shared React engine may be paused or
 * destroyed. A scene is found either by id across every SceneRegistry that EngineManager holds, or
 * by matching an Activity against the scenes in the registry tied to a ReactContext.
 * resolveActivity turns a scene into its Activity. checkSceneLifecycle groups the registry's
 * scenes that share a root-view Context with the target scene, and allows the action only when
 * every other scene in that group reports, through its MRNContainer delegate, that it can also be
 * paused or destroyed.
 */
package com.meituan.android.mrn.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.common.logging.FLog;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.config.MRNConfig2;
import com.meituan.android.mrn.container.DelegateOwner;
import com.meituan.android.mrn.container.DelegateProvider;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MRNContainer;
import com.meituan.android.mrn.container.MRNScene;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.SceneRegistry;

import java.util.HashSet;
import java.util.Set;

public class MRNSceneUtils {

    /**
     * 根据 [ReactContext -> Activity] 查找 其所属的 MRNScene(有可能找不到)
     */
    public static MRNScene findContainerByContext(ReactContext reactContext) {
        if (reactContext == null) {
            return null;
        }
        final Activity activity = reactContext.getCurrentActivity();
        return findContainerForActivity(reactContext, activity);
    }

    public static MRNScene findContainerForActivity(ReactContext reactContext, Activity activity) {
        // An MRNBaseActivity is its own scene only when its React instance is the same one as
        // reactContext; otherwise the registry search below still runs.
        if (activity instanceof MRNBaseActivity) {
            if (ReactContextUtils.isSameInstance(((MRNBaseActivity) activity).getReactInstance(), reactContext)) {
                return (MRNScene) activity;
            }
        }
        SceneRegistry sceneRegistry = ReactContextUtils.getSceneRegistry(reactContext);
        if (sceneRegistry == null) {
            return null;
        }
        Set<MRNScene> containers = sceneRegistry.getScenes();
        if (containers == null) {
            return null;
        }
        for (MRNScene container : containers) {
            // This is an identity comparison: a Fragment scene matches when its host Activity is
            // this one, and a null activity matches any scene whose Activity resolves to null.
            if (resolveActivity(container) == activity) {
                return container;
            }
        }
        return null;
    }

    public static MRNScene findContainerById(int containerId) {
        try {
            // Registries are searched in the order EngineManager returns them and the first hit
            // wins; any error during the search gives null.
            for (SceneRegistry sceneRegistry : EngineManager.getInstance().getSceneRegistries()) {
                MRNScene container = sceneRegistry.findSceneById(containerId);
                if (container != null) {
                    return container;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * 反射获取MRNScene对应的 getActivity() 方法对应返回的Activity.
     * <p>
     * 适用于: fragment.getActivity(); activity.getActivity(); activity.
     * </p>
     */
    public static Activity resolveActivity(MRNScene scene) {
        if (scene == null) {
            return null;
        }
        if (scene instanceof Activity) {
            return (Activity) scene;
        } else if (scene instanceof Fragment) {
            return ((Fragment) scene).getActivity();
        } else {
            // Any other scene type is asked reflectively for getActivity; a ClassCastException
            // from a result that is not an Activity is caught and gives null.
            try {
                return (Activity) ReflectUtils.invokeMethod(scene, "getActivity");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 检测container1和container2是否有相同的ReactContext.
     * <p>
     * 这一般发生于 container1和container2属同一个Activity的情况下。这也是这里的核心目的, 判断 container1和container2是否共享 ReactContext。
     * </p>
     *
     * @param container1 scene1
     * @param container2 scene2
     * @return 两者是同一个Container; || 两者共享同一个ReactContext
     */
    public static boolean haveSameRootContext(MRNScene container1, MRNScene container2) {
        if (container1 != null && container2 != null) {
            if (container1 == container2) {
                return true;
            }
            ReactRootView v1 = container1.getReactRootView();
            ReactRootView v2 = container2.getReactRootView();
            // Two distinct scenes count as sharing a context only when both root views exist and
            // return the identical non-null Context object.
            return v1 != null && v2 != null && v1.getContext() != null && v1.getContext() == v2.getContext();
        }
        return false;
    }

    /**
     * 判定container当前是否可以undo（如暂停 or 销毁）操作。
     */
    public static boolean canHandleScene(MRNScene scene, boolean isDestroy) {
        // The delegate is taken from the first of these types the scene implements, in this order,
        // with a reflective getMRNDelegate call as the fallback; with no delegate the answer is
        // false.
        MRNContainer delegate = null;
        if (scene instanceof DelegateProvider) {
            delegate = ((DelegateProvider) scene).getDelegate();
        } else if (scene instanceof MRNBaseActivity) {
            delegate = ((MRNBaseActivity) scene).getDelegate();
        } else if (scene instanceof DelegateOwner) {
            delegate = ((DelegateOwner) scene).getDelegate();
        } else if (scene != null) {
            try {
                delegate = (MRNContainer) ReflectUtils.invokeMethod(scene, "getMRNDelegate");
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return delegate != null && (isDestroy ? delegate.canDestroy() : delegate.canPause());
    }

    /**
     * 能否暂停scene.
     */
    public static boolean canPauseScene(MRNContainer container) {
        return checkSceneLifecycle(container, false);
    }

    /**
     * 能否销毁scene.
     */
    public static boolean canDestroyScene(MRNContainer container) {
        return checkSceneLifecycle(container, true);
    }

    private static boolean checkSceneLifecycle(MRNContainer container, boolean isDestroy) {
        // A missing container, scene, registry or root view leaves nothing to protect, so the
        // action is allowed.
        if (container == null || container.getScene() == null || container.getSceneRegistry() == null) {
            return true;
        }
        MRNScene scene = container.getScene();
        if (scene.getReactRootView() == null) {
            return true;
        }
        String logGroup1 = isDestroy ? "canDestroyReactInstanceManagerInner " : "canPauseReactInstanceManager ";
        String logGroup2 = isDestroy ? "销毁引擎 " : "暂停引擎 ";
        // A per-bundle config switch can turn the check off, and then the action is also allowed.
        if (!MRNConfig2.getInstance().isSceneCheckEnabled(container.getBundleName())) {
            FLog.b("MRNSceneUtils", logGroup1 + "HORN开关拦截 继续" + logGroup2 + scene.getMainComponentName());
            return true;
        }
        // 根据 ReactContext进行过滤。如果过滤之后只剩1个，则表明可以（因为自己总是在这个Set中）
        Set<MRNScene> containers = container.getSceneRegistry().getScenes();
        Set<MRNScene> containers2 = new HashSet<>();
        for (MRNScene container1 : containers) {
            if (haveSameRootContext(container1, scene)) {
                containers2.add(container1);
            }
        }
        if (containers2.size() <= 1) {
            FLog.b("MRNSceneUtils", logGroup1 + "当前Activity的MRNScene只有1个, 继续" + logGroup2 + scene.getMainComponentName());
            return true;
        }
        // The first other scene that cannot be handled blocks the action; the target scene itself
        // is skipped.
        for (MRNScene container1 : containers2) {
            if (container1 != scene) {
                if (!canHandleScene(container1, isDestroy)) {
                    FLog.b("MRNSceneUtils", logGroup1 + "存在其他MRNScene可见：" + container1.getMainComponentName() + ", 当前MRNScene不可" + logGroup2 + scene.getMainComponentName());
                    return false;
                }
            }
        }
        FLog.b("MRNSceneUtils", logGroup1 + "当前Activity的所有其他MRNScene都已" + logGroup2 + ", 所以当前MRNScene继续" + logGroup2 + scene.getMainComponentName());
        return true;
    }

}
