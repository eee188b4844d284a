/*
 * Finds the React Native UIManager and its event dispatcher for a ReactContext. getUIManager picks
 * the source: the JSI module in bridgeless mode, otherwise the CatalystInstance. From the
 * CatalystInstance it takes the JSI UIManager for type 2 and UIManagerModule for any other type. A
 * missing catalyst instance is logged as a soft exception and gives null. An inactive one gives
 * null only through getUIManagerSafely.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactNoCrashSoftException;
import com.facebook.react.bridge.ReactSoftException;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.uimanager.UIManagerModule;

public class UIManagerHelper {

    @Nullable
    public static com.facebook.react.uimanager.events.EventDispatcher getEventDispatcher(ReactContext reactContext, int uiManagerType) {
        UIManager uiManager = getUIManager(reactContext, uiManagerType, false);
        // Null when no UIManager is available. The cast assumes the dispatcher is an
        // EventDispatcher.
        return uiManager == null ? null : (com.facebook.react.uimanager.events.EventDispatcher) uiManager.getEventDispatcher();
    }

    public static ReactContext getReactContext(View view) {
        Context context = view.getContext();
        if (context instanceof ReactContext) {
            return (ReactContext)context;
        } else {
            // Only one ContextWrapper level is unwrapped. A context that is neither a ReactContext
            // nor a direct wrapper of one fails the cast with ClassCastException.
            return context instanceof ContextWrapper ? (ReactContext)(((ContextWrapper)context).getBaseContext()) : (ReactContext)context;
        }
    }

    @Nullable
    private static UIManager getUIManager(ReactContext reactContext, int uiManagerType, boolean returnNullIfCatalystIsInactive) {
        if (reactContext.isBridgeless()) {
            return (UIManager)reactContext.getJSIModule(JSIModuleType.UIManager);
        } else if (!reactContext.hasCatalystInstance()) {
            ReactSoftException.logSoftException("UIManagerHelper", new ReactNoCrashSoftException("Cannot get UIManager because the context doesn't contain a CatalystInstance."));
            return null;
        } else {
            if (!reactContext.hasActiveCatalystInstance()) {
                ReactSoftException.logSoftException("UIManagerHelper", new ReactNoCrashSoftException("Cannot get UIManager because the context doesn't contain an active CatalystInstance."));
                // When the flag is false, the inactive instance is used anyway after the soft
                // exception is logged. getEventDispatcher relies on this.
                if (returnNullIfCatalystIsInactive) {
                    return null;
                }
            }

            CatalystInstance catalystInstance = reactContext.getCatalystInstance();
            return uiManagerType == 2 ? (UIManager)catalystInstance.getJSIModule(JSIModuleType.UIManager) : (UIManager)catalystInstance.getNativeModule(UIManagerModule.class);
        }
    }

    @Nullable
    public static com.facebook.react.uimanager.events.EventDispatcher getEventDispatcherForTag(ReactContext reactContext, int viewId) {
        // The manager type is derived from the view id alone, and a result of 2 selects the JSI
        // UIManager.
        int uiManagerType = DigitUtils.alternatingWeight(viewId);
        return getEventDispatcher(reactContext, uiManagerType);
    }

    @Nullable
    public static UIManager getUIManagerSafely(ReactContext context, int uiManagerType) {
        return getUIManager(context, uiManagerType, true);
    }
}
