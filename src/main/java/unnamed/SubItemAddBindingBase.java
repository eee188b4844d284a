package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for ng_list_item_add: the views and variables that SubItemAddBinding fills.
 */
public abstract class SubItemAddBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView ngSubItemAddText;

    protected SubItemAddBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView ngSubItemAddText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngSubItemAddText = ngSubItemAddText;
    }
}
