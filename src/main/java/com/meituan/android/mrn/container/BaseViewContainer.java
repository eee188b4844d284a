/*
 * Provides a frame container with a fragment-like lifecycle. The constructor builds the content
 * through createView, adds it to fill the frame, then calls onViewCreated. The public pause,
 * resume, stop and destroy calls check a destroyed flag before running the overridable hooks.
 * Attaching to a window registers a component callback that forwards only low-memory events, and
 * changes to the container's own visibility become onHiddenChanged calls.
 */
package com.meituan.android.mrn.container;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.infer.annotation.Assertions;
import unnamed.AppLogger3;

public class BaseViewContainer extends FrameLayout {
    /**
     * Registered while attached to a window and cleared on detach, so each attachment holds at
     * most one registration.
     */
    private ComponentCallbacks2 callbacks;
    /**
     * Last known hidden state of this view, compared in onVisibilityChanged so that
     * onHiddenChanged fires only on transitions.
     */
    private boolean hidden = false;
    private boolean resumed = false;
    private boolean paused = false;
    private boolean destroyed = false;

    public BaseViewContainer(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Every caller passes 1, so touching a destroyed container logs a warning with a stack trace,
     * and the true return turns each public lifecycle call into a no-op after destroy.
     */
    private boolean checkDestroyed(int logOption) {
        if (destroyed && logOption == 1) {
            AppLogger3.warn("BaseViewContainer", "Application attempted to call on a destroyed BaseViewContainer", new Throwable());
        }
        return destroyed;
    }

    public void destroy() {
        if (!this.checkDestroyed(1)) {
            // Pauses first when not already paused, including a container that was never resumed
            // because paused starts false, so onPause2 always runs before destroyView; a second
            // destroy only warns.
            if (!this.isPaused()) {
                this.pause();
            }

            AppLogger3.info("[BaseViewContainer@destroy]", "onDestroyView");
            this.destroyView();
            this.destroyed = true;
        }
    }

    /**
     * Returns null here, so code reading arguments sees none unless a subclass overrides this.
     */
    public Bundle getArguments() {
        return null;
    }

    public Activity getActivity() {
        Context ctx = getContext();
        // The assertion fails when the context is not an Activity, for example when the view was
        // built with an application context.
        Assertions.assertCondition(ctx instanceof Activity, "getContext() do not return activity");
        return (Activity) ctx;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void pause() {
        if (!this.checkDestroyed(1)) {
            AppLogger3.info("[BaseViewContainer@pause]", "onPause");
            this.onPause2();
            // pause and resume keep paused and resumed opposite to each other, while stop leaves
            // both flags unchanged.
            this.paused = true;
            this.resumed = false;
        }
    }

    public void resume() {
        if (!this.checkDestroyed(1)) {
            AppLogger3.info("[BaseViewContainer@resume]", "onResume");
            this.onResume2();
            this.resumed = true;
            this.paused = false;
        }
    }

    public void stop() {
        if (!this.checkDestroyed(1)) {
            AppLogger3.info("[BaseViewContainer@stop]", "onStop");
            this.onStop2();
        }
    }

    public void onViewCreated(Context context) {

    }

    public void onPause2() {

    }

    public void onResume2() {

    }

    public void onStop2() {

    }

    public void onLowMemory2() {
    }

    public void destroyView() {

    }

    public BaseViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppLogger3.info("[BaseViewContainer@ctor]", "onCreateView");
        // createView and onViewCreated run inside this constructor, before a subclass's own field
        // initializers, so overrides can rely only on state they assign themselves.
        View view = this.createView(context);
        // A null view adds nothing; otherwise it is added with -1, -1, which is MATCH_PARENT in
        // both directions.
        if (view != null) {
            this.addView(view, new LayoutParams(-1, -1));
        }

        AppLogger3.info("[BaseViewContainer@ctor]","onViewCreated");
        this.onViewCreated(context);
    }

    public View createView(Context context) {
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.callbacks == null) {
            this.callbacks = new BaseViewContainer.MemoryCallbacks();
            this.getContext().registerComponentCallbacks(this.callbacks);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.callbacks != null) {
            this.getContext().unregisterComponentCallbacks(this.callbacks);
            this.callbacks = null;
        }

    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        AppLogger3.infoFormat("[BaseViewContainer@onVisibilityChanged]","changedView=%s,visibility=%d,mHiddenState=%s", changedView, visibility, this.hidden);
        // Only the container's own visibility counts, not an ancestor's. INVISIBLE and GONE both
        // mean hidden, so GONE to INVISIBLE fires nothing, while VISIBLE to GONE fires
        // onHiddenChanged(true).
        if (changedView == this) {
            boolean expectedHidden = this.hidden;
            if (visibility == View.INVISIBLE || visibility == View.GONE) {
                this.hidden = true;
            } else if (visibility == View.VISIBLE) {
                this.hidden = false;
            }

            if (expectedHidden != this.hidden) {
                this.onHiddenChanged(this.hidden);
            }
        }

    }

    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Ignores trim-memory and configuration events and forwards only onLowMemory to onLowMemory2.
     */
    private final class MemoryCallbacks implements ComponentCallbacks2 {

        @Override
        public void onTrimMemory(int level) {
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onLowMemory() {
            AppLogger3.info("[BaseViewContainer#MyComponentCallbacks@onLowMemory]","onLowMemory");
            BaseViewContainer.this.onLowMemory2();
        }
    }
}
