/*
 * Applies a state to a View, enabling it on ENABLED and disabling it otherwise, and treats the
 * initial state and later changes the same way.
 */
package com.meituan.epassport.base.staterx;

import android.view.View;

public class ViewStateListener implements StateListener {

    private final View view;

    public ViewStateListener(View view) {
        this.view = view;
    }

    @Override
    public void onStateInit(State state) {
        if (state == State.ENABLED) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }
    }

    @Override
    public void onStateChanged(State state) {
        if (state == State.ENABLED) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }
    }
}
