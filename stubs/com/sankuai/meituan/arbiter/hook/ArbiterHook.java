// Stand-in for the arbiter hook SDK (not in this build). The SDK swaps the framework's Instrumentation inside
// ActivityThread, a device-level hook that this build does not reproduce: the registered instrumentations are
// kept, and the framework's own Instrumentation goes on creating the Activities.
package com.sankuai.meituan.arbiter.hook;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the app's MTInstrumentations.
 */
public final class ArbiterHook {
    private static final List<MTInstrumentation> INSTRUMENTATIONS = new CopyOnWriteArrayList<>();

    private ArbiterHook() {
    }

    /**
     * Would install the hook for the given context's process; the stand-in installs nothing.
     */
    public static void injectInstrumentationHook(Context context) {
    }

    /**
     * Registers an instrumentation once.
     */
    public static void addMTInstrumentation(MTInstrumentation instrumentation) {
        if (instrumentation != null && !INSTRUMENTATIONS.contains(instrumentation)) {
            INSTRUMENTATIONS.add(instrumentation);
        }
    }
}
