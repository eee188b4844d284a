/*
 * Base data-binding class for a layout that holds a list view, a recycler view, and confirm and
 * cancel buttons inside a linear root layout. Subclasses pass in views that are already inflated.
 * The constructor hands the binding component, root view and local field count to ViewDataBinding
 * and keeps each view in a final field.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ListView listView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLayout;

    protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, ListView listView, RecyclerView recyclerView, Button confirmButton, Button cancelButton) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }
}
