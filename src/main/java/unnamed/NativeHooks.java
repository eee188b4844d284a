/*
 * Static relay that forwards React Native module calls, bridge calls and event start/end
 * notifications to optional listeners held in static fields. Each notify or dispatch method does
 * nothing while its listener is unset.
 */
package unnamed;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;

public class NativeHooks {
    private static EventHook eventHook;
    private static ModuleHook moduleHook;
    private static CallHook callHook;
    public static void notifyModule(BaseJavaModule module, String method) {
        // Reading the field once into a local keeps the null check and the call on the same
        // listener, even if the field is reassigned in between.
        ModuleHook hook = moduleHook;
        if (hook != null) hook.onModule(module, method);
    }
    public static void notifyCall(CatalystInstance inst, String module, String method, Object[] args) {
        CallHook hook = callHook;
        if (hook != null) hook.onCall(inst, module, method, args);
    }
    public static void dispatchEventStart(ReactApplicationContext ctx, String eventName, int tag) {
        EventHook hook = eventHook;
        if (hook != null) hook.onEventStart(ctx, eventName, tag);
    }
    public static void dispatchEventEnd(ReactApplicationContext ctx, String eventName, int tag) {
        EventHook hook = eventHook;
        if (hook != null) hook.onEventEnd(ctx, eventName, tag);
    }

    public interface ModuleHook {
        void onModule(BaseJavaModule module, String method);
    }
    public interface CallHook {
        void onCall(CatalystInstance inst, String module, String method, Object[] args);
    }
    /**
     * One listener covers both edges of an event, and start and end receive the same context, name
     * and tag.
     */
    public interface EventHook {
        void onEventStart(ReactApplicationContext ctx, String eventName, int tag);
        void onEventEnd(ReactApplicationContext ctx, String eventName, int tag);
    }
}
