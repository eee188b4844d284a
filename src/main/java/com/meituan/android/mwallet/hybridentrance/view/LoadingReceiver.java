/*
 * Broadcast receiver bound to one HybridView that ends its loading state. On receipt it stops the
 * loading icon's animation, hides the icon, shows the web container and redraws the view.
 */
package com.meituan.android.mwallet.hybridentrance.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class LoadingReceiver extends BroadcastReceiver {
    final HybridView hybridView;

    LoadingReceiver(HybridView hybridView) {
        this.hybridView = hybridView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing while either view is still unset.
        if (hybridView.loadingIcon == null || hybridView.webContainer == null) {
            return;
        }

        hybridView.loadingIcon.clearAnimation();
        hybridView.loadingIcon.setVisibility(View.GONE);
        hybridView.webContainer.setVisibility(View.VISIBLE);

        hybridView.invalidate();
    }
}
