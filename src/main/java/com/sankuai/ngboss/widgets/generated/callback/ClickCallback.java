/*
 * Adapts a View click into a ClickListener call that also carries the fixed integer id given at
 * construction, so one listener can tell several views apart.
 */
package com.sankuai.ngboss.widgets.generated.callback;

import android.view.View;

public final class ClickCallback implements android.view.View.OnClickListener {
    final ClickListener listener;
    final int viewId;

    public ClickCallback(ClickListener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        listener.onClicked(viewId, view);
    }

    public interface ClickListener {
        void onClicked(int viewId, View view);
    }
}
