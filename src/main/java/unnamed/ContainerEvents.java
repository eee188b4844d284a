package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The events an MRN container tells its container listeners.
 */
public final class ContainerEvents {

    private ContainerEvents() {
    }

    /** The container (its Activity) is about to be released. */
    public static class ReleaseEvent extends EventBase {
        private final WeakReference<Activity> activity;

        public ReleaseEvent(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        /** The container's Activity; null once it has been collected. */
        public Activity getActivity() {
            return activity.get();
        }
    }
}
