/*
 * Keeps one process-wide MrnController in a static field, set through the single INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MrnControllerHolder {

    @NotNull
    public static final MrnControllerHolder INSTANCE = new MrnControllerHolder();

    private MrnControllerHolder() {
    }

    @Nullable
    private static MrnController mrnController = null;


    /**
     * Replaces any controller stored before; the field is null until this is first called.
     */
    public final void setMrnController(@NotNull MrnController mrnContror) {
        mrnController = mrnContror;
    }

}
