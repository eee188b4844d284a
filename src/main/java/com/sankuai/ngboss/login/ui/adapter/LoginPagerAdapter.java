/*
 * Feeds a ViewPager from a list of (title, fragment) pairs. The first element of each pair gives
 * the tab title and the second gives the page.
 */
package com.sankuai.ngboss.login.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;

import java.util.List;

public class LoginPagerAdapter extends FragmentPagerAdapter {
    private List<Pair<String, Fragment>> pages;

    public LoginPagerAdapter(FragmentManager fm, List<Pair<String, Fragment>> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Indexes the list directly. The pager asks only for positions below getCount.
        return pages.get(i).second;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).first;
    }
}
