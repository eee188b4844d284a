/*
 * Gives a Glide request manager for an activity, or null once the activity is destroyed.
 */
package unnamed;

import android.app.Activity;

import com.bumptech.glide.RequestManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;

public final class ActivityScopeKt {
    @Nullable
    public static final RequestManager getActivityScope(@NotNull final Activity activity){
        // A null activity throws here, before isDestroyed is called.
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity.isDestroyed()) {
            return null;
        }

        return Glide.with(activity);
    }
}
