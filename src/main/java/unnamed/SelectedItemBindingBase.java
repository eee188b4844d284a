package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for ng_category_selected_item: the views and variables that SelectedItemBinding fills.
 */
public abstract class SelectedItemBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout itemRoot;

    @NonNull
    public final ImageView ngSelectedDelete;

    @NonNull
    public final TextView ngSelectedName;

    protected SelectedItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout itemRoot, ImageView ngSelectedDelete, TextView ngSelectedName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRoot = itemRoot;
        this.ngSelectedDelete = ngSelectedDelete;
        this.ngSelectedName = ngSelectedName;
    }
}
