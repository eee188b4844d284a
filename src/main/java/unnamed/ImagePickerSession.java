/*
 * Holds the settings for one image-picking session: image parameters, a theme config and a weakly
 * held context. Each constructor registers an application-wide lifecycle callback that holds the
 * session only weakly. Whenever an activity starts, the callback repoints the session's context at
 * that activity. Once the session has been collected, the callback unregisters itself at the next
 * activity start. Because the context is weak, getContext can return null after the last seen
 * activity is gone.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

import java.lang.ref.WeakReference;

public class ImagePickerSession {
    private ThemeConfig config;
    private WeakReference<Context> contextRef;
    private ImageParams params;

    public ImagePickerSession(Context context, ImageParams params) {
        // The two-argument form builds a default ThemeConfig and enables it after the delegated
        // constructor has stored it.
        this(context, params, new ThemeConfig.Builder().build());
        config.setEnabled(true);
    }

    private ImageParams defaultParams() {
        return ImagePickerFactory.newBuilder()
                .setMaxCount(1)
                .setCrop(false)
                .setQuality(75)
                .setWidth(320)
                .setHeight(480)
                .setOriginal(false)
                .build();
    }

    public ImagePickerSession(Context context, ImageParams params, ThemeConfig config) {
        // A null params falls back to defaultParams: one image, no crop, quality 75, 320 by 480,
        // not original.
        this.params = params == null ? defaultParams() : params;
        this.contextRef = new WeakReference<>(context);
        this.config = config;
        // Only a weak reference is given to the application-wide callback, so the callback does
        // not keep this session reachable.
        registerActivityTracker(new WeakReference<ImagePickerSession>(this));
    }

    private static void registerActivityTracker(final WeakReference<ImagePickerSession> sessionRef) {
        ApplicationProvider.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A null here means the session has been collected. The callback then removes
                // itself instead of staying registered for the app's lifetime.
                ImagePickerSession session = sessionRef.get();
                if (session == null) {
                    ApplicationProvider.getApplication().unregisterActivityLifecycleCallbacks(this);
                    return;
                }
                // The newest started activity becomes the session context, replacing the one
                // passed to the constructor.
                session.contextRef = new WeakReference<>((Context) activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }

    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    public ImageParams getParams() {
        return this.params;
    }

    public ThemeConfig getConfig() {
        return this.config;
    }
}
