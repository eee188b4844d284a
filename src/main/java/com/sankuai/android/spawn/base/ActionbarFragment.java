/*
 * Gives fragments access to the host activity as an AppCompatActivity and toggles its
 * indeterminate progress indicator while attached.
 */
package com.sankuai.android.spawn.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class ActionbarFragment extends Fragment {

    public void setIndeterminateProgressVisible(boolean visible) {
        if (this.getAppCompatActivity() != null) {
            this.getAppCompatActivity().setSupportProgressBarIndeterminateVisibility(visible);
        }
    }

    public AppCompatActivity getAppCompatActivity() {
        // The cast is unchecked, so the host must be an AppCompatActivity; returns null when
        // detached.
        return (AppCompatActivity) getActivity();
    }
}
