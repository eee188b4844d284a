package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContextAction {
    /**
     * Invoke side effect to the given context object.
     *
     * @param context The context object.
     */
    public void execute(@NotNull Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // The second argument is always 0 on this path.
            onExecute(context, 0);
        } catch (Throwable thrown) {
            // Checked exceptions from onExecute, and the null check above, leave unwrapped and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    public abstract void onExecute(@NotNull Context context, int i) throws Exception;

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
