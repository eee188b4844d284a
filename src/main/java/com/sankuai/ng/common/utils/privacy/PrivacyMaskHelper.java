package com.sankuai.ng.common.utils.privacy;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.View;

import android.arch.lifecycle.LifecycleObserver;

/**
 * Lifecycle observer that simulates a click on a mask view when the observed lifecycle resumes or
 * stops, unless the mask is already marked clicked. On destroy it unregisters itself and drops its
 * references to the view and the lifecycle.
 */
public class PrivacyMaskHelper implements LifecycleObserver {

    private boolean maskClicked;

    private View maskView;

    private Lifecycle lifecycle;

    /**
     * 遮罩未被点击时，模拟点击遮罩
     */
    private void clickMaskView() {
        if (maskView != null && !maskClicked) {
            maskView.performClick();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        clickMaskView();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        clickMaskView();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        // With no lifecycle, only the references are cleared.
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        maskView = null;
        lifecycle = null;
    }
}
