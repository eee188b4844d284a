/*
 * Forwards each click to ThirdPartyPageFragment's static handleClick, together with the owning
 * fragment captured when create was called.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener {

    private final ThirdPartyPageFragment owner;

    private FragmentClickListener(final ThirdPartyPageFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(final ThirdPartyPageFragment owner) {
        return new FragmentClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        ThirdPartyPageFragment.handleClick(owner, v);
    }
}
