package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

/**
 * Views of the IM home page (ng_im_home_fragment): the included title bar, the offline hint and
 * the tabs over the session list pager.
 */
public abstract class NgImHomeFragmentBinding extends ViewDataBinding {
    public final NgImHomeTitlebarLayoutBinding ngImHomeTitlebar;
    public final View offlineHint;
    public final NGTabLayout tabLayout;
    public final ViewPager viewPager;

    protected NgImHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      NgImHomeTitlebarLayoutBinding ngImHomeTitlebar, View offlineHint,
                                      NGTabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngImHomeTitlebar = ngImHomeTitlebar;
        this.offlineHint = offlineHint;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Inflates ng_im_home_fragment with the default binding component.
     */
    public static NgImHomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (NgImHomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_im_home_fragment, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
