/*
 * Helpers that locate the React scenes hosted by an MRN engine and decide whether an engine may be
 * paused or destroyed on behalf of one scene. canPauseReactInstance and canDestroyReactInstance
 * both call canManageInstance. That method gathers each scene of the delegate's engine whose root
 * view shares the current scene's Context, and refuses only when another of them is not yet ready
 * according to isSceneReady. The lookup helpers map a ReactContext, an Activity or a root view tag
 * to a scene, and use reflection for scene types that are not matched by instanceof.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.engine.b;
import com.meituan.android.mrn.engine.c;

import java.util.HashSet;
import java.util.Set;

public class MRNSceneUtils {

    /**
     * Returns true, allowing the operation, whenever the check cannot be made: no delegate, scene
     * or engine, no root view, the switch is off, or at most one scene shares the context.
     * Example: three scenes share the Activity context and one other scene is not yet paused, so
     * the pause is refused.
     */
    private static boolean canManageInstance(@NonNull com.meituan.android.mrn.container.f delegate, boolean isDestroy)
    {
        if (delegate == null || delegate.a0() == null || delegate.Z() == null) {
            return true;
        }
        ReactScene currentScene = delegate.a0();
        if (currentScene.getReactRootView() == null) {
            return true;
        }
        String logTitle = "canPauseReactInstanceManager ";
        String operationName = "暂停引擎 ";
        if (isDestroy) {
            logTitle = "canDestroyReactInstanceManagerInner ";
            operationName = "销毁引擎 ";
        }
        // When the config is not enabled for the value from delegate.P(), the check is skipped and
        // the operation is allowed.
        if (!MRNErrorReportConfig.getInstance().isEnabledFor(delegate.P()))
        {
            AppLogger3.info("MRNSceneUtils", logTitle + "HORN开关拦截 继续" +
                    operationName + currentScene.getMainComponentName());
            return true;
        }
        // visibles holds currentScene itself when the engine lists it, so a size of 1 means no
        // other scene shares the context.
        Set<ReactScene> total = delegate.Z().o();
        Set<ReactScene> visibles = new HashSet<>();
        for(ReactScene scene : total) {
            if (isSameReactContext(scene, currentScene)) {
                visibles.add(scene);
            }
        }
        if (visibles.size() <= 1) {
            AppLogger3.info("MRNSceneUtils", logTitle + "当前Activity的MRNScene只有1个" + ", 继续"  + operationName + currentScene.getMainComponentName());
            return true;
        }
        for(ReactScene scene : visibles){
            // The current scene is skipped, and a single other scene that is not ready is enough
            // to block.
            if (scene != currentScene && !isSceneReady(scene, isDestroy)) {
                AppLogger3.info("MRNSceneUtils", logTitle + "存在其他MRNScene可见：" + scene.getMainComponentName() +", 当前MRNScene不可" + operationName + currentScene.getMainComponentName());
                return false;
            }
        }
        AppLogger3.info("MRNSceneUtils", logTitle + "当前Activity的所有其他MRNScene都已" + operationName + ", 所以当前MRNScene继续" + operationName + currentScene.getMainComponentName());
        return true;
    }

    /**
     * Two scenes match if they are the same object or their root views share one Context instance.
     * A null scene, a null root view, or a null Context on a's root never matches.
     */
    public static boolean isSameReactContext(ReactScene a, ReactScene b) {
        if (a == null || b == null) {
            return false;
        }
        if (a == b) {
            return true;
        }
        FrameLayout aRoot = a.getReactRootView();
        FrameLayout bRoot = b.getReactRootView();
        if (aRoot == null || bRoot == null || aRoot.getContext() == null) {
            return false;
        }
        return aRoot.getContext() == bRoot.getContext();
    }

    /**
     * Resolves the hosting Activity in this order: the scene itself, a support Fragment's
     * activity, or a reflective getActivity() call. A reflection failure is printed and gives
     * null.
     */
    public static Activity getActivityOf(ReactScene sceneInterface) {
        if (sceneInterface == null) {
            return null;
        }
        if (sceneInterface instanceof Activity) {
            return (Activity) sceneInterface;
        } else if (sceneInterface instanceof Fragment) {
            return ((Fragment) sceneInterface).getActivity();
        } else {
            try {
                return (Activity) ReflectionUtils3.invokeOnObject(sceneInterface, "getActivity");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * First takes the Activity itself as the scene when it is an MRNBaseActivity whose G4()
     * matches the context. Otherwise it scans the resolved engine's scenes for one whose Activity
     * is this same instance, and returns null if there is no engine or scene set.
     */
    public static ReactScene findSceneForActivity(ReactContext context, Activity activity) {
        if (activity instanceof MRNBaseActivity && MRNInstanceResolver.matches(((MRNBaseActivity) activity).G4(), context)) {
            return (MRNBaseActivity) activity;
        }
        b state = MRNInstanceResolver.resolveEngine(context);
        if (state == null) {
            return null;
        }
        Set<ReactScene> scenes = state.o();
        if (scenes == null) {
            return null;
        }
        for (ReactScene scene : scenes) {
            if (getActivityOf(scene) == activity) {
                return scene;
            }
        }
        return null;
    }

    /**
     * Scans each engine from c.s().o() and returns the first non-null result of j(rootViewTag).
     * Any Throwable is printed and null is returned.
     */
    public static ReactScene findSceneById(int rootViewTag) {
        ReactScene rtn = null;
        try {
            for (b state : c.s().o()) {
                rtn = state.j(rootViewTag);
                if (rtn != null) {
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * Gets the scene's delegate by known type or by reflection, then returns v0() for destroy
     * checks or w0() for pause checks. A scene with no delegate counts as not ready, which blocks
     * canManageInstance.
     */
    public static boolean isSceneReady(ReactScene scene, boolean isDestroy) {
        com.meituan.android.mrn.container.f delegate = null;
        if (scene instanceof MRNView) {
            delegate = ((MRNView) scene).getMRNDelegate();
        } else if (scene instanceof MRNBaseActivity) {
            delegate = ((MRNBaseActivity) scene).getMRNDelegate();
        } else if (scene instanceof com.meituan.android.mrn.container.a) {
            delegate = ((com.meituan.android.mrn.container.a) scene).getMRNDelegate();
        } else if (scene != null) {
            try {
                delegate = (com.meituan.android.mrn.container.f) ReflectionUtils3.invokeOnObject(scene, "getMRNDelegate");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (delegate == null) {
            return false;
        }
        return isDestroy ? delegate.v0() : delegate.w0();
    }

    public static boolean canDestroyReactInstance(@NonNull com.meituan.android.mrn.container.f delegate) {
        return canManageInstance(delegate, true);
    }

    public static boolean canPauseReactInstance(@NonNull com.meituan.android.mrn.container.f delegate) {
        return canManageInstance(delegate, false);
    }

    /**
     * The context's current Activity is passed on as is, even when it is null.
     */
    public static ReactScene findCurrentScene(ReactContext context) {
        if (context == null) {
            return null;
        }
        Activity activity = context.getCurrentActivity();
        return findSceneForActivity(context, activity);
    }
}
