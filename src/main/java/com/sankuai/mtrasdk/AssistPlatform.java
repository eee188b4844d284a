package com.sankuai.mtrasdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sankuai.meituan.ostoolbox.permission.PermissionCallback;
import com.sankuai.mtrasdk.filepush.FilePushManager;

import java.lang.ref.WeakReference;

import io.flutter.plugin.common.MethodChannel;
import unnamed.AvailabilityListener;
import unnamed.MtraDialogManager;
import unnamed.OverlayPermissionHelper;

/**
 * The device side of remote assist: knows the application and the activity in front, tells its
 * listener when the app can show prompts (an activity is in front), opens the file manager and
 * the overlay permission; the prompts, windows and toasts themselves are the subclass's.
 */
public abstract class AssistPlatform {

    protected Context context;
    protected ActivityWatcher activityTracker;
    private AvailabilityListener callback;

    /**
     * The platform in use: the prompts drawn as dialogs and floating windows.
     */
    public static AssistPlatform selectPlatform() {
        return MtraDialogManager.INSTANCE;
    }

    /**
     * Keeps the application context and starts following the app's activities; a second call
     * does nothing.
     */
    public void init(Context app) {
        if (activityTracker != null) {
            return;
        }
        context = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        activityTracker = new ActivityWatcher();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(activityTracker);
        }
    }

    public Activity getActivity() {
        return activityTracker == null ? null : activityTracker.getCurrentActivity();
    }

    public boolean hasActivity() {
        return getActivity() != null;
    }

    public void setCallback(AvailabilityListener callback) {
        this.callback = callback;
    }

    /**
     * Whether prompts may be drawn over other apps from the application context.
     */
    protected boolean isContextAvailable() {
        return context != null && OverlayPermissionHelper.canDrawOverlays(context);
    }

    protected boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Opens the file manager from which the user picks files to push to the assistant.
     */
    public void pushFiles() {
        if (context != null) {
            FilePushManager.getInstance().openFileManager(context);
        }
    }

    /**
     * Asks for the overlay permission where it is not granted yet, and replies whether the user
     * granted it.
     */
    public void requestPermission(@NonNull final MethodChannel.Result result) {
        if (context == null) {
            result.success(false);
            return;
        }
        OverlayPermissionHelper.requestOverlayPermission(context, new PermissionCallback() {
            @Override
            public void onGranted() {
                result.success(true);
            }

            @Override
            public void onDenied() {
                result.success(false);
            }
        });
    }

    /**
     * Replies whether the overlay permission is granted.
     */
    public void queryAvailable(@NonNull MethodChannel.Result result) {
        result.success(context != null && OverlayPermissionHelper.canDrawOverlays(context));
    }

    /** Closes every prompt and window of the session. */
    public abstract void startCapture();

    /** Closes the in-session window. */
    public abstract void stopCapture();

    /** Closes the loading window. */
    public abstract void release();

    /** Asks the user to confirm; replies true or false. */
    public abstract void requestPush(String title, String content, String confirm, String cancel, @NonNull MethodChannel.Result result);

    /** Shows the in-session window, whose stop button stops the session over channel. */
    public abstract void sendCommand(MethodChannel channel);

    /** Shows the loading window, whose cancel button stops the session over channel. */
    public abstract void sendRequest(@NonNull String title, int expire, boolean showCancel, MethodChannel channel);

    /** Asks the user to accept the arriving assist; replies "ok", "reject" or "timeout". */
    public abstract void queryState(int expire, @NonNull MethodChannel.Result result);

    /** Shows a toast with the given icon (0: none) and duration in milliseconds. */
    public abstract void setDimension(String content, int icon, int duration);

    private void notifyAvailability(boolean available) {
        if (callback != null) {
            callback.onAvailabilityChanged(available);
        }
    }

    /**
     * Follows the activity in front (held weakly); an activity arriving when none was in front
     * makes the platform available, the last one leaving makes it unavailable.
     */
    protected class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
        private WeakReference<Activity> current;

        public Activity getCurrentActivity() {
            return current == null ? null : current.get();
        }

        private void setCurrent(Activity activity) {
            boolean had = getCurrentActivity() != null;
            current = activity == null ? null : new WeakReference<>(activity);
            boolean has = activity != null;
            if (had != has) {
                notifyAvailability(has);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (getCurrentActivity() != activity) {
                setCurrent(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (getCurrentActivity() != activity) {
                setCurrent(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (getCurrentActivity() == activity) {
                setCurrent(null);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (getCurrentActivity() == activity) {
                setCurrent(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
