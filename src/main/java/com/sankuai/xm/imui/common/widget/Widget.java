/*
 * Base for a widget bound to a host of type H, with its own view and panel. attach stores the
 * Context and detach clears it, and @CallSuper requires overrides to call them. setVisible defers
 * visibility changes onto the view's queue and fires onVisibilityChanged only when shown or hidden
 * state actually flips.
 */
package com.sankuai.xm.imui.common.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.Runnables;

public abstract class Widget<H> {
    Context context;
    H host;
    View view;
    WidgetPanel panel;

    protected void setVisible(final boolean visible) {
        final View view = getView();
        if(view == null) return;

        // The posted task checks context again, so a call made before detach does nothing if
        // detach runs first.
        view.post(Runnables.wrap(new Runnable() {
            @Override public void run() {
                if(context == null || getView() == null) return;

                final int targetVisibility = visible ? View.VISIBLE : View.INVISIBLE;
                final int visibility = getView().getVisibility();
                if(visibility != targetVisibility) {
                    getView().setVisibility(targetVisibility);
                }

                // GONE counts as hidden here. A GONE view shown with visible true fires the
                // callback, while hiding it only switches it to INVISIBLE, with no callback.
                final boolean oldVisibility = (visibility == View.VISIBLE);
                if(oldVisibility != visible) {
                    onVisibilityChanged(visible);
                }
            }
        }));
    }

    protected void onVisibilityChanged(boolean visibility) {}

    public final Context getContext() {
        return context;
    }

    public H getHost() {
        return host;
    }

    public View getView() {
        return view;
    }

    public WidgetPanel getPanel() {
        return panel;
    }

    @CallSuper
    public void attach(Context context) {
        this.context = context;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    @CallSuper
    public void detach() {
        context = null;
    }
}
