/*
 * Singleton whose debug hooks do nothing: setDebugView ignores its argument, and createDebugView
 * only logs that debug features are skipped and then returns null.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class DebugHelper2 {
    @NotNull
    public static final DebugHelper2 INSTANCE = new DebugHelper2();

    private DebugHelper2() {
    }

    public final void setDebugView(@Nullable DebugView debugView) {
    }

    @Nullable
    public final DebugView createDebugView(@NotNull Context context, @NotNull ViewGroup container) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(container, "container");
        ELog.debug("DebugHelper", "非Debug模式，跳过调试功能设置");
        // Callers must handle the null result, because no view is ever created here.
        return null;
    }

    /**
     * Empty type with no state or behaviour.
     */
    public static final class DebugView {
    }
}
