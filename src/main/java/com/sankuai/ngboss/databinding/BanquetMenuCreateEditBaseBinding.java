/*
 * Exposes the views of the banquet menu create/edit screen: the app bar, the binding of the
 * included header, the bottom container, the list and the function button. It inflates that
 * screen's layout through the data binding library. The short inflate passes the default binding
 * component to the deprecated long form, which asks inflateInternal for the screen's binding and
 * casts it.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;

public abstract class BanquetMenuCreateEditBaseBinding extends ViewDataBinding {

    // views

    public final AppBarLayout appBar;

    /**
     * This is a binding rather than a view because the header is an included layout; callers reach
     * its views and its banquetMenu variable through this field.
     */
    public final BanquetMenuCreateEditHeaderBaseBinding header;

    public final LinearLayout bottomContainer;

    public final RecyclerView recyclerView;

    public final Button funcButton;

    protected BanquetMenuCreateEditBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                               // views
                                               AppBarLayout appBar, BanquetMenuCreateEditHeaderBaseBinding header, LinearLayout bottomContainer, RecyclerView recyclerView,
                                               Button funcButton) {
        // The concrete subclass passes localFieldCount 1, reserving field 0 for the included
        // header.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.header = header;
        this.bottomContainer = bottomContainer;
        this.recyclerView = recyclerView;
        this.funcButton = funcButton;
    }

    public static BanquetMenuCreateEditBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BanquetMenuCreateEditBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because inflateInternal returns the binding registered for this screen's
        // layout.
        return (BanquetMenuCreateEditBaseBinding) inflateInternal(inflater, R.layout.ng_dish_banquet_menu_create_edit_fragment,
                root, attachToRoot, bindingComponent);
    }

}
