/*
 * Five static methods that match the DefaultLifecycleObserver callbacks from onCreate to onStop,
 * each taking the observer and its owner as explicit arguments. Each body is empty, so calling any
 * of them in any order has no effect on the observer or the owner.
 */
package unnamed;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

public final class LifecycleHooks {

    public static void onCreate(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {

    }

    public static void onStart(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {

    }

    public static void onResume(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {

    }

    public static void onPause(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {

    }

    public static void onStop(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {

    }
}
