/*
 * Typed handle over one row of the ng_break_even_settings_manual_item layout, exposing an index
 * label, a name input, a cost input and a delete icon as final fields. It has no bindable
 * variables. inflate builds the concrete binding through the data binding library with the default
 * component, and the views stay fixed for the binding's life.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public abstract class BreakEvenSettingsManualItemBinding extends ViewDataBinding {
    public final ImageView deleteButton;
    public final EditText costInput;
    public final EditText nameInput;
    public final TextView indexText;

    /**
     * Both inputs are EditText, so swapping the nameInput and costInput arguments would compile
     * yet wire them the wrong way round.
     */
    protected BreakEvenSettingsManualItemBinding(Object bindingComponent, View root, int localFieldCount,
                                                 ImageView deleteButton, EditText costInput, EditText nameInput, TextView indexText) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.costInput = costInput;
        this.nameInput = nameInput;
        this.indexText = indexText;
    }

    public static BreakEvenSettingsManualItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BreakEvenSettingsManualItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (BreakEvenSettingsManualItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_break_even_settings_manual_item, root, attachToRoot, component);
    }

}
