/*
 * Defines a listener contract for activity results, plus a shared LISTENER constant whose dispatch
 * forwards each event to the listener's onActivityResult. ActivityResultEvent carries the
 * activity, request code, result code and intent. Its setters return the event itself, so a sender
 * can build one in a single chained expression before dispatching it. ActivityResultListenerBase
 * fixes the tag string for every rule base of this kind.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

public interface ActivityResultListener {
    public void onActivityResult(ActivityResultEvent event);

    public static final ActivityResultListenerBase<ActivityResultEvent> LISTENER =
            new ActivityResultListenerBase<ActivityResultEvent>() {
                @Override
                public void dispatch(
                        String eventName, ActivityResultListener listener, ActivityResultEvent event) {
                    // The event name is not used here; every dispatched event goes to
                    // onActivityResult.
                    listener.onActivityResult(event);
                }
            };

    public static abstract class ActivityResultListenerBase<O>
            extends DefaultRuleBase<ActivityResultListener, O> {
        @Override
        public String getTag() {
            return "MRNOnActivityResultListener";
        }
    }

    public static class ActivityResultEventBase extends EventBase {}

    public static class ActivityResultEvent extends ActivityResultEventBase {

        /**
         * The activity is held weakly so that a stored event does not keep a finished Activity
         * alive.
         */
        protected WeakReference<Activity> activity;
        protected int requestCode;
        protected int resultCode;
        protected Intent intent;

        public Activity getActivity() {
            WeakReference<Activity> activity = this.activity;
            // Returns null both when no activity was ever set and when the activity has since been
            // garbage collected.
            return activity == null ? null : activity.get();
        }

        public Intent getIntent() {
            return intent;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public int getResultCode() {
            return resultCode;
        }

        public ActivityResultEvent setActivity(Activity activity) {
            // A null argument still creates a reference, and getActivity then returns null.
            this.activity = new WeakReference<>(activity);
            return this;
        }

        public ActivityResultEvent setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public ActivityResultEvent setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ActivityResultEvent setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

    }
}
