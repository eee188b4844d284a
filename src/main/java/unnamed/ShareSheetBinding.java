/*
 * Data-binding base class that exposes a sheet's container, RecyclerView and button as non-null
 * fields. Its constructor forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class ShareSheetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button button;

    protected ShareSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, RecyclerView recyclerView, Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.button = button;
    }
}
