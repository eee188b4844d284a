package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;

/**
 * Views of the IM online status popup (ng_im_home_pop): a copy of the title bar and the online and
 * offline rows with their check marks.
 */
public abstract class NgImHomePopBinding extends ViewDataBinding {
    public final LinearLayout layoutOffline;
    public final LinearLayout layoutOnline;
    public final NgImHomeTitlebarLayoutBinding ngImHomePopTitlebar;
    public final CheckBox rbOffline;
    public final CheckBox rbOnline;

    protected NgImHomePopBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout layoutOffline, LinearLayout layoutOnline,
                                 NgImHomeTitlebarLayoutBinding ngImHomePopTitlebar, CheckBox rbOffline,
                                 CheckBox rbOnline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutOffline = layoutOffline;
        this.layoutOnline = layoutOnline;
        this.ngImHomePopTitlebar = ngImHomePopTitlebar;
        this.rbOffline = rbOffline;
        this.rbOnline = rbOnline;
    }

    /**
     * Inflates ng_im_home_pop, unattached, with the default binding component.
     */
    public static NgImHomePopBinding inflate(LayoutInflater inflater) {
        return (NgImHomePopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_im_home_pop, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
