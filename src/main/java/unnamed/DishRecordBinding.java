package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for DishRecordItemBinding: the views and variables that DishRecordItemBinding fills.
 */
public abstract class DishRecordBinding extends ViewDataBinding {

    @NonNull
    public final TextView ngChange;

    @NonNull
    public final TextView ngDelete;

    @NonNull
    public final TextView ngEdit;

    protected DishRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ngChange, TextView ngDelete, TextView ngEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngChange = ngChange;
        this.ngDelete = ngDelete;
        this.ngEdit = ngEdit;
    }
}
