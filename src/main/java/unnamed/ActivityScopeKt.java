package unnamed;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityScopeKt {
    @Nullable
    public static final ImageRequestManager getActivityScope(@NotNull final Activity activity){
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity.isDestroyed()) {
            return null;
        }

        return ImageLoader4.with(activity);
    }
}
