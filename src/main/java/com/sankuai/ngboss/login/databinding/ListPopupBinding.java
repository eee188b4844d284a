/*
 * Abstract base for the binding of the layout ng_list_popup_bg: it holds one ListView and a
 * bindable NgListPopupwindow.PopupModel, and is attached to an existing view tree through bind
 * rather than inflated.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ListView;

import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.widget.NgListPopupwindow;

public abstract class ListPopupBinding extends ViewDataBinding {

    @Bindable
    protected NgListPopupwindow.PopupModel mListPopup;
    public final ListView mListView;

    protected ListPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
                               , ListView ListView
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mListView = ListView;
    }

    public abstract void setListPopup(NgListPopupwindow.PopupModel ListPopup);

    /**
     * Delegates with DataBindingUtil.getDefaultComponent() as the component.
     */
    public static ListPopupBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListPopupBinding bind(View root, Object bindingComponent) {
        // The result is cast to ListPopupBinding before being returned.
        return (ListPopupBinding)a(bindingComponent, root, AppResources.LayoutIds.ng_list_popup_bg);
    }


}
