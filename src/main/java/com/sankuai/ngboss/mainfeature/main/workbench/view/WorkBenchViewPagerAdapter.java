/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry in list order.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * WorkBenchSingleStoreFragment 中ViewPager的适配器,集合2个页面的切换
 */
public class WorkBenchViewPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public WorkBenchViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        // Keeps the caller's list by reference, so later changes to that list change what getItem
        // and getCount report.
        this.fragments = list;
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
