package unnamed;

import com.sankuai.ngboss.R;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding base for ng_dish_select_list: the overlay that lists the selected dishes, with a mask
 * and a close control that both hide it.
 */
public abstract class SelectListBinding extends ViewDataBinding {

    @NonNull
    public final View maskView;
    @NonNull
    public final View closeView;
    @NonNull
    public final RecyclerView selectedList;

    protected SelectListBinding(Object component, View root, int localFieldCount, View maskView, View closeView, RecyclerView selectedList) {
        super(component, root, localFieldCount);
        this.maskView = maskView;
        this.closeView = closeView;
        this.selectedList = selectedList;
    }

    /** Inflates ng_dish_select_list with the default binding component. */
    @NonNull
    public static SelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (SelectListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_select_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
