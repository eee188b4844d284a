/*
 * Tracks the current activity through a single static weak reference. register installs
 * CurrentActivityCallbacks on the application. getCurrentActivity returns null when no reference
 * is set or when the activity has been garbage collected.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentActivityHolder {

    @NotNull
    public static final CurrentActivityHolder INSTANCE = new CurrentActivityHolder();

    @Nullable
    private static WeakReference<Activity> activityRef;

    private CurrentActivityHolder() {
    }

    public static final WeakReference getActivityRef() {
        return activityRef;
    }

    public static final void setActivityRef(WeakReference weakReference) {
        activityRef = weakReference;
    }

    @Nullable
    public final Activity getCurrentActivity() {
        WeakReference<Activity> weakReference = activityRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final void register(@NotNull Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Each call adds a new callbacks object, so registering twice adds two listeners.
        application.registerActivityLifecycleCallbacks(new CurrentActivityCallbacks());
    }
}
