/*
 * Turns the check fragment into a click listener. Every click, from whichever view, goes to
 * handleClick with that view, and the fragment decides what the click means.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {

    private final YodaCheckFragment fragment;

    private ViewClickListener(YodaCheckFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(YodaCheckFragment fragment) {
        return new ViewClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.handleClick(v);
    }
}
