/*
 * Singleton holder for app information. setParams wraps the given provider in
 * FallbackRequiredParams, and getParams returns that wrapper.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class ParamsManager {
    private static FallbackRequiredParams paramsDelegate;

    @NotNull
    public static final ParamsManager INSTANCE = new ParamsManager();
    @NotNull
    private static String TAG;

    private ParamsManager() {
        // TAG is assigned here, while the static INSTANCE is built, so it is set before any method
        // can log with it.
        TAG = "ParamsManager";
    }

    public final void setParams(@NotNull AppInfoProvider params) {
        Intrinsics.checkNotNullParameter(params, "params");
        ELog.debug(TAG, "setParams");
        paramsDelegate = new FallbackRequiredParams(params);
    }

    @Nullable
    public final AppInfoProvider getParams() {
        FallbackRequiredParams fallbackRequiredParams = paramsDelegate;
        if (fallbackRequiredParams == null) {
            // This throws if setParams has not been called yet, so the null return is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("paramsDelegate");
            return null;
        }
        return fallbackRequiredParams;
    }
}
