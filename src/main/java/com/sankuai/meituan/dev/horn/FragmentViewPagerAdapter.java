/*
 * Feeds a ViewPager from two parallel lists, where the fragment at index i is shown under the tab
 * title at index i. The page count comes from the fragment list alone.
 */
package com.sankuai.meituan.dev.horn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;    //一个tab页面对应一个Fragment
    private List<String> titles;            //用于存放个tab的名字
    FragmentManager fragmentManager;                    //声明一个FragmentManager对象

    /**
     * titles must hold at least as many entries as fragments, because getPageTitle indexes it with
     * positions up to fragments.size() - 1.
     */
    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {

        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.fragmentManager = fm;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super is not called, so the fragment is not detached from the FragmentManager here; only
        // its view is removed from the container.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public int getCount() {
        return fragments.size();//将要显示的fragment的个数
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);  //显示ViewPager中具体的第几个fragment

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);  //重写——>显示具体的第position个fragment的名称
    }
}
