/*
 * Feeds a pager with fragments and tab titles from a single list of pairs. In each pair, first is
 * the tab title and second is the fragment at that index.
 */
package com.sankuai.ngboss.login.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;

import java.util.List;

public class PairFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Pair<String, Fragment>> titledFragments;

    public PairFragmentPagerAdapter(final FragmentManager fragmentManager, final List<Pair<String, Fragment>> fragments) {
        super(fragmentManager);
        this.titledFragments = fragments;
    }

    @Override
    public Fragment getItem(final int position) {
        return titledFragments.get(position).second;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return titledFragments == null ? 0 : titledFragments.size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return titledFragments.get(position).first;
    }
}
