/*
 * Lazily fetches the first registered devtools provider and V8 debugger provider from
 * ServiceRegistry2, each by its registry key, and caches each in a static field. Both getters are
 * synchronized, so lookups never overlap.
 */
package unnamed;

import java.util.List;

public class DebugProviders {
    private static DevToolsProvider devToolsProvider;

    private static V8DebuggerProvider v8DebuggerProvider;

    public synchronized static DevToolsProvider getDevToolsProvider() {
        if (devToolsProvider == null) {
            List<DevToolsProvider> services = ServiceRegistry2.getServices(DevToolsProvider.class, "mmp_devtools_provider");
            // An empty or null service list leaves the field null, so the lookup runs again on the
            // next call.
            devToolsProvider = services != null && services.size() > 0 ? services.get(0) : null;
        }
        return devToolsProvider;
    }

    public synchronized static V8DebuggerProvider getV8DebuggerProvider() {
        if (v8DebuggerProvider == null) {
            List<V8DebuggerProvider> services = ServiceRegistry2.getServices(V8DebuggerProvider.class, "mmp_v8debugger_provider");
            v8DebuggerProvider = services != null && services.size() > 0 ? services.get(0) : null;
        }
        return v8DebuggerProvider;
    }
}
