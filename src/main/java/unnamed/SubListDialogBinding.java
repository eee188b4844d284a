package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Data-binding base for layout ng_sub_list_dialog: the list, the title, the close (x) icon and the
 * root layout. There are no variables.
 */
public abstract class SubListDialogBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView x;

    @NonNull
    public final LinearLayout rootLayout;

    protected SubListDialogBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView list, TextView title, ImageView x, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.title = title;
        this.x = x;
        this.rootLayout = rootLayout;
    }
}
