package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

/**
 * Views of an IM session list page: the list and the empty notice shown in its place. The
 * not-replied page (ng_im_not_reply_list_fragment) and the all-sessions page
 * (ng_im_all_list_fragment) share this form.
 */
public abstract class NgImSessionListBinding extends ViewDataBinding {
    public final View emptyView;
    public final RecyclerView sessionList;

    /** The page that hosts the list; the layout's one variable. */
    protected Fragment mFragment;

    protected NgImSessionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     View emptyView, RecyclerView sessionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.sessionList = sessionList;
    }

    /** Sets the page that hosts the list. */
    public abstract void setFragment(Fragment fragment);

    /** Returns the page that hosts the list. */
    public Fragment getFragment() {
        return mFragment;
    }

    /**
     * Inflates the not-replied list layout with the default binding component.
     */
    public static NgImSessionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (NgImSessionListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_im_not_reply_list_fragment,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
