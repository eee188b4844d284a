/*
 * Shows floating views inside the front activity's decor view instead of a system window. Callers
 * use the ViewManager methods as with WindowManager; params are converted by LayoutParams and
 * stored in floatViews. Once registered for activity lifecycle callbacks, it moves every stored
 * view onto an activity's decor when it resumes and takes them off when it stops.
 */
package com.sankuai.meituan.ostoolbox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FloatWindowManager implements Application.ActivityLifecycleCallbacks, ViewManager {
    /**
     * Registry of every floating view and its converted params; it outlives activity changes, and
     * HashMap order decides re-add order.
     */
    Map<View, ViewGroup.LayoutParams> floatViews = new HashMap();
    private boolean registered = false;
    /**
     * Held weakly so a finished activity's decor view is not kept alive; null means no host until
     * the next resume.
     */
    private WeakReference<FrameLayout> hostLayout;

    private FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        return InstanceHolder.instance;
    }

    private void attachToActivity(Activity activity) {
        FrameLayout decorView = findDecorView(activity);
        if(decorView == null) {
            return;
        }
        reattachViews(decorView);
    }

    /**
     * Records decorView as host, then re-adds each registered view that is not already its child,
     * detaching it from any former parent first, since addView throws IllegalStateException for a
     * view that has one.
     */
    private void reattachViews(FrameLayout decorView) {
        hostLayout = new WeakReference(decorView);
        Iterator iterator = floatViews.entrySet().iterator();

        while(true) {
            while(true) {
                Map.Entry entry;
                View view;
                do {
                    if(!iterator.hasNext()) {
                        return;
                    }

                    entry = (Map.Entry)iterator.next();
                    view = (View)entry.getKey();
                } while(view.getParent() == decorView);

                ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams)entry.getValue();
                if(view.getParent() != null) {
                    ((ViewGroup)view.getParent()).removeView(view);
                }

                decorView.addView(view, lp);
            }
        }
    }

    /**
     * Moving from activity A to B, B resumes before A stops, so A's stop finds B already set as
     * host and leaves it.
     */
    public void onActivityStopped(@NonNull Activity activity) {
        detachFromActivity(activity);
    }

    private void detachFromActivity(Activity activity) {
        FrameLayout decorView = findDecorView(activity);
        if(decorView == null) {
            return;
        }
        Iterator iterator = floatViews.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            View view = (View)entry.getKey();

            // Views now attached to another activity's decor are not children here, so removing
            // them from this decor leaves them in place.
            if(ViewCompat.isAttachedToWindow(view)) {
                decorView.removeView(view);
            }
        }

        FrameLayout current = getHostLayout();
        // Clears the host only if it is this activity's decor, so a host set by a newer resume
        // survives.
        if(current == decorView) {
            hostLayout = null;
        }

    }

    /**
     * Any failure, including a decor view that is not a FrameLayout, returns null and makes attach
     * or detach do nothing.
     */
    private FrameLayout findDecorView(Activity activity) {
        if(activity == null) return null;
        try {
            return (FrameLayout)activity.getWindow().getDecorView();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    private FrameLayout getHostLayout() {
        return hostLayout == null? null : hostLayout.get();
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    public void onActivityResumed(@NonNull Activity activity) {
        attachToActivity(activity);
    }

    public void onActivityStarted(@NonNull Activity activity) {
    }

    public void onActivityPaused(@NonNull Activity activity) {
    }

    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    /**
     * Re-adding a registered view is ignored, params included. Without a host the view waits for
     * the next resume.
     */
    @Override
    public void addView(View v, ViewGroup.LayoutParams lp) {
        if (floatViews.containsKey(v)) {
            return;
        }

        LayoutParams layoutParams = new LayoutParams(lp);
        floatViews.put(v, layoutParams);
        FrameLayout hostLayout = getHostLayout();
        if (hostLayout == null) {
            return;
        }

        reattachViews(hostLayout);
    }

    public void register(Application application) {
        if (registered) {
            return;
        }
        application.registerActivityLifecycleCallbacks(this);
        registered = true;
    }

    @Override
    public void removeView(View v) {
        // Drops the view from the registry even when no host exists, so it will not reappear on a
        // later resume.
        if (!floatViews.containsKey(v)) return;
        floatViews.remove(v);
        FrameLayout hostLayout = getHostLayout();
        if (hostLayout == null) {
            return;
        }
        if (ViewCompat.isAttachedToWindow(v)) {
            hostLayout.removeView(v);
        }
    }

    @Override
    public void updateViewLayout(View v, ViewGroup.LayoutParams lp) {
        // Stored params are replaced even when the view is hidden, so the next reattach uses them;
        // live updates need the view on the host.
        if (!floatViews.containsKey(v)) {
            return;
        }

        LayoutParams layoutParams = new LayoutParams(lp);
        floatViews.put(v, layoutParams);
        FrameLayout hostLayout = getHostLayout();
        if (hostLayout == null) {
            return;
        }

        if (v.getParent() != hostLayout) {
            return;
        }
        hostLayout.updateViewLayout(v, layoutParams);
    }

    private static class InstanceHolder {
        private static final FloatWindowManager instance = new FloatWindowManager();
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Example: gravity RIGHT|BOTTOM with x=20, y=40 gives rightMargin 20 and bottomMargin 40;
         * gravity LEFT|TOP or center gives leftMargin and topMargin instead.
         */
        public LayoutParams(@NonNull ViewGroup.LayoutParams lp) {
            // The static type picks the ViewGroup.LayoutParams constructor, so only width and
            // height are copied from other param types.
            super(lp);
            // window x/y offsets become margins on the side the gravity points to
            if (lp instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams wlp = (WindowManager.LayoutParams)lp;
                this.gravity = wlp.gravity;
                if ((this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                    this.rightMargin = wlp.x;
                } else {
                    this.leftMargin = wlp.x;
                }

                if ((this.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                    this.bottomMargin = wlp.y;
                } else {
                    this.topMargin = wlp.y;
                }
            }
        }
    }
}
