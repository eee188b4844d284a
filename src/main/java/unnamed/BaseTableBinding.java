package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

/**
 * Binding for ng_table_fragment_select_unlucky_numbers: the views and variables that TableLayoutBindingImpl fills.
 */
public abstract class BaseTableBinding extends ViewDataBinding {

    @NonNull
    public final Button ngSaveButton;

    @NonNull
    public final RecyclerView ngTableRecyclerView;

    protected BaseTableBinding(Object _bindingComponent, View _root, int _localFieldCount, Button ngSaveButton, RecyclerView ngTableRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngSaveButton = ngSaveButton;
        this.ngTableRecyclerView = ngTableRecyclerView;
    }
}
