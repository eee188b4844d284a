/*
 * Abstract base for the binding of the layout ng_history_item: it keeps a bindable phone string
 * and final references to three views, and is built through inflate with the default binding
 * component. The implementation shown alongside writes the phone string into mHistoryText.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.login.AppResources;

public abstract class HistoryItemBinding extends ViewDataBinding {

    @Bindable
    protected String mPhone;
    public final LinearLayout mContainer;
    public final RelativeLayout mClearContainer;
    public final TextView mHistoryText;

    /**
     * Views are kept in parameter order; the subclass constructor picks the slot for each.
     */
    protected HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                                , LinearLayout Container
                                , RelativeLayout ClearContainer
                                , TextView HistoryText
                                 ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = Container;
        this.mClearContainer = ClearContainer;
        this.mHistoryText = HistoryText;
    }

    /**
     * Implementations store the string, mark the binding dirty and request a rebind.
     */
    public abstract void setPhone(String Phone);

    public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result is cast to this type, so the layout id must give a binding that extends it.
        return (HistoryItemBinding)a(inflater, AppResources.LayoutIds.ng_history_item, root, attachToRoot, bindingComponent);
    }


}
