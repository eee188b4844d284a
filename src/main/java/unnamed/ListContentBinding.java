/*
 * Data-binding base class that holds a layout's container, list and button views, which a subclass
 * supplies.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class ListContentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button button;

    /**
     * The three views are fixed for the binding's life. localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ListContentBinding(Object bindingComponent, View root, int localFieldCount,
                                 LinearLayout container, RecyclerView recyclerView, Button btn0) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.button = btn0;
    }

}
