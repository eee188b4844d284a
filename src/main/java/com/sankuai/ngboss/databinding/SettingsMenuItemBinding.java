package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

/**
 * Binding for ng_settings_menu_item_layout: one row of the settings menu: the item's name and its hint message.
 */
public abstract class SettingsMenuItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout itemRoot;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView hintText;

    @Bindable
    protected MenuItem mItem;

    protected SettingsMenuItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout itemRoot, TextView nameText, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.itemRoot = itemRoot;
        this.nameText = nameText;
        this.hintText = hintText;
    }

    /**
     * Sets the layout variable item.
     */
    public abstract void setItem(@Nullable MenuItem item);

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static SettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (SettingsMenuItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_settings_menu_item_layout, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
