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
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_dish_menu_batch_set_method_select_fragment: the method groups on the left, the
 * methods of the chosen group on the right, and the bottom buttons. SetMethodSelectFragmentBinding
 * fills the views.
 */
public abstract class DishMethodSelectBinding extends ViewDataBinding {

    @NonNull
    public final ListView groupListView;

    @NonNull
    public final RecyclerView methodRecyclerView;

    @NonNull
    public final TextView selectAllButton;

    @NonNull
    public final TextView countText;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView filterWeightTip;

    @NonNull
    public final Button addButton;

    protected DishMethodSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ListView groupListView, RecyclerView methodRecyclerView, TextView selectAllButton,
                                      TextView countText, Button confirmButton, TextView filterWeightTip, Button addButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupListView = groupListView;
        this.methodRecyclerView = methodRecyclerView;
        this.selectAllButton = selectAllButton;
        this.countText = countText;
        this.confirmButton = confirmButton;
        this.filterWeightTip = filterWeightTip;
        this.addButton = addButton;
    }

    @NonNull
    public static DishMethodSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DishMethodSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object component) {
        return (DishMethodSelectBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.ng_dish_menu_batch_set_method_select_fragment, root, attachToRoot, component);
    }
}
