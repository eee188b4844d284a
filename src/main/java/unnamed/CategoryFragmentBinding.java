package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.select.NGCheckBox;

/**
 * Binding for ng_dish_menu_batch_change_category_list_fragment: an expandable category list with an add entry,
 * a select-all box and a confirm button.
 */
public abstract class CategoryFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView addCategoryLayout;

    @NonNull
    public final LinearLayout bottomButton;

    @NonNull
    public final ExpandableListView categoryListView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final NGCheckBox selectAllCheckBox;

    @NonNull
    public final TextView tipsView;

    protected CategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addCategoryLayout, LinearLayout bottomButton, ExpandableListView categoryListView, Button confirmButton, NGCheckBox selectAllCheckBox, TextView tipsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCategoryLayout = addCategoryLayout;
        this.bottomButton = bottomButton;
        this.categoryListView = categoryListView;
        this.confirmButton = confirmButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.tipsView = tipsView;
    }

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return (CategoryFragmentBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.ng_dish_menu_batch_change_category_list_fragment, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
