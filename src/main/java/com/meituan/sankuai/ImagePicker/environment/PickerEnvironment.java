/*
 * Holds the image parameters, the photo kit configuration and a weakly held Context, which the
 * picker reads through getContext, getParams and getConfig. Construction fills in default
 * parameters when none are given. It then registers an application-wide lifecycle callback that
 * replaces the stored Context with each Activity as it starts, so the Context follows the most
 * recently started screen. The callback holds the environment only weakly and removes itself the
 * first time an Activity starts after the environment has been collected.
 */
package com.meituan.sankuai.ImagePicker.environment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.cep.component.nativephotokit.config.PhotoKitConfig;
import unnamed.AppContextHolder2;

import java.lang.ref.WeakReference;

/**
 * <p>公共参数类，可获得依赖的外部环境例如 Context</p>
 */
public class PickerEnvironment {
    /**
     * Never null after construction, because a null argument is replaced with createDefaultParams.
     */
    private ImageParams params;
    /**
     * Weak so that a stored Activity can still be collected; getContext then returns null until
     * another Activity starts.
     */
    private WeakReference<Context> contextRef;
    private PhotoKitConfig config;

    public PickerEnvironment(Context context, ImageParams params) {
        this(context, params, new PhotoKitConfig.ConfigBuilder().build());
        // Runs after the delegated constructor has stored the newly built config, so the flag is
        // set on the same instance that getConfig returns.
        config.setEnabled(true);
    }

    public PickerEnvironment(Context context, ImageParams params, PhotoKitConfig config) {
        this.params = params == null ? createDefaultParams() : params;
        this.contextRef = new WeakReference<>(context);
        this.config = config;
        // 记录最近启动的 Activity 作为当前 Context
        registerActivityTracker(new WeakReference<PickerEnvironment>(this));
    }

    /**
     * Static and given only a weak reference, so the callback held by the Application does not
     * keep the environment alive; each constructor call registers one more callback.
     */
    private static void registerActivityTracker(final WeakReference<PickerEnvironment> envRef) {
        AppContextHolder2.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                PickerEnvironment env = envRef.get();
                if (env == null) {
                    // Deregistration happens lazily, on the first start event after the
                    // environment is gone; until then the callback stays registered.
                    AppContextHolder2.getApplication().unregisterActivityLifecycleCallbacks(this);
                    return;
                }
                env.contextRef = new WeakReference<>(activity);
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

    /**
     * Defaults are one image, no clipping, compression 75, at most 320 by 480, and GIFs excluded.
     */
    private ImageParams createDefaultParams() {
        ImageParams defaults = new ImageParams();
        defaults.setMaxNum(1);
        defaults.setNeedClip(false);
        defaults.setCompression(75);
        defaults.setMaxWidth(320);
        defaults.setMaxHeight(480);
        defaults.setIncludeGif(false);
        return defaults;
    }

    public ImageParams getParams() {
        return params;
    }

    public PhotoKitConfig getConfig() {
        return config;
    }

}
