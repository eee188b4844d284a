package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_dish_menu_batch_update_sides_fragment, the dish side settings page: the side
 * list and the confirm button.
 */
public abstract class SideSelectBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView sideList;
    @NonNull
    public final Button confirmButton;

    /**
     * Stores each view of the layout once.
     */
    protected SideSelectBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView sideList, Button confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.sideList = sideList;
        this.confirmButton = confirmButton;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    public static SideSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SideSelectBinding>inflateInternal(inflater, R.layout.ng_dish_menu_batch_update_sides_fragment,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
