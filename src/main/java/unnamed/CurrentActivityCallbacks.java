package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps CurrentActivityHolder pointing at the most recently resumed activity. The callbacks not
 * listed below only check their parameters.
 */
public final class CurrentActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    CurrentActivityCallbacks() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        WeakReference reference = CurrentActivityHolder.getActivityRef();
        // Clears only when the paused activity is the one held. A reference already replaced by
        // another resumed activity is left in place.
        if (Intrinsics.areEqual(reference != null ? (Activity) reference.get() : null, activity)) {
            CurrentActivityHolder.setActivityRef(null);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Every resume replaces the previous reference, whatever it held.
        CurrentActivityHolder.setActivityRef(new WeakReference<>(activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
