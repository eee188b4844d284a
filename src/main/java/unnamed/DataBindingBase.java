package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The views RecyclerItemBinding binds, held by their ids; RecyclerItemBinding sets them up.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
