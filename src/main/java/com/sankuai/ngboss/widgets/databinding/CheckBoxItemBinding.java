/*
 * Abstract binding holder for a check-box row layout; it keeps final references to the row's
 * NGCheckBox and name TextView, which a subclass resolves from the inflated views.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.ui.select.NGCheckBox;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

    public final NGCheckBox checkBox;
    public final TextView nameText;

    protected CheckBoxItemBinding(Object bindingComponent, View root, int localFieldCount,
            NGCheckBox checkBox, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
    }

}
