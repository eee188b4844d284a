/*
 * Answers two yes/no configuration questions for JavaScript: whether to destroy JS variables and
 * whether to report errors under a limit. Both methods resolve the engine instance tied to this
 * module's React context and pass its instance key to a shared policy or config singleton. If no
 * instance resolves, both answer false, except that a report-all setting makes error reporting
 * true regardless.
 */
package com.meituan.android.mrn.module;

import android.support.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.android.mrn.engine.EngineState;

import unnamed.MRNErrorReportConfig;
import unnamed.JSVarDestroyPolicy;
import unnamed.MRNInstanceResolver;

@ReactModule(name = MRNNativeToJSConfigModule.MODULE_NAME)
public class MRNNativeToJSConfigModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNNativeToJSConfig";

    public MRNNativeToJSConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * A blocking synchronous method, so the JavaScript caller waits and receives the boolean
     * directly instead of through a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean shouldDestroyJSVar() {
        EngineState engineState = getCurrentMRNInstance();
        return engineState != null && JSVarDestroyPolicy.getInstance().shouldDestroy(engineState.instanceKey);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean shouldReportErrorLimit() {
        // The global switch is checked before the instance lookup, so it returns true even when no
        // engine instance resolves.
        if (MRNErrorReportConfig.getInstance().isReportAll()) {
            return true;
        }

        EngineState engineState = getCurrentMRNInstance();
        return engineState != null && MRNErrorReportConfig.getInstance().shouldReport(engineState.instanceKey);
    }

    /**
     * The callers check for null, so a context with no matching engine instance makes both answers
     * false.
     */
    private EngineState getCurrentMRNInstance() {
        return MRNInstanceResolver.resolve(getReactApplicationContext());
    }
}
