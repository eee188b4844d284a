/*
 * Forwards taps on the loading image to the fragment's onRetryClick, and keeps a strong reference
 * to that fragment for as long as the view keeps the listener.
 */
package com.meituan.android.mwallet.hybridentrance.fragment;

import android.view.View;

final class HybridFragmentClickListener implements View.OnClickListener {
    private final HybridFragment fragment;

    private HybridFragmentClickListener(final HybridFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final HybridFragment fragment) {
        return new HybridFragmentClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        this.fragment.onRetryClick(view);
    }
}
