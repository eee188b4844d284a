package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.association.DishAssocitionView;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.ui.edit.NgInputEditText;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Holds the views of ng_dish_combo_optional_group_update_fragment, the optional combo group page
 * that DishComboGroupFragment shows. Each field is final and set once in the constructor.
 */
public abstract class DishComboGroupBinding extends ViewDataBinding {
    @NonNull
    public final NgInputEditText amountInput;
    @NonNull
    public final DishAssocitionView tagListView;
    @NonNull
    public final NGSwitchLineView repeatSelectBox;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RelativeLayout skuListLayout;
    @NonNull
    public final NgInputEditText percentInput;
    @NonNull
    public final TextView selectedCountText;
    @NonNull
    public final ImageView checkView;
    @NonNull
    public final ImageView removeView;
    @NonNull
    public final LinearLayout skuSettingLayout;
    @NonNull
    public final TextView groupPriceText;
    @NonNull
    public final TextView groupTitleText;
    @NonNull
    public final RecyclerView skuRecyclerView;
    @NonNull
    public final TextView skuEditIcon;
    @NonNull
    public final NGSingleLineEditView groupNameInput;
    @NonNull
    public final TextView groupNumText;
    @NonNull
    public final TextView groupTotalPriceText;
    @NonNull
    public final TextView skuTipLayout;
    @NonNull
    public final TextView selectedSkusView;
    @NonNull
    public final TextView skuListView;
    @Bindable
    protected DishComboGroupTO dishComboGroup;
    @Bindable
    protected Boolean enabledFlag;
    @Bindable
    protected DishComboGroupFragment presenter;
    @Bindable
    protected DishComboViewModel viewModel;

    /**
     * The view arguments map one-to-one onto the fields, in the order DishComboGroupBindingImpl
     * passes them.
     */
    protected DishComboGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, NgInputEditText amountInput, DishAssocitionView tagListView, NGSwitchLineView repeatSelectBox, LinearLayout bottomLayout, RelativeLayout skuListLayout, NgInputEditText percentInput, TextView selectedCountText, ImageView checkView, ImageView removeView, LinearLayout skuSettingLayout, TextView groupPriceText, TextView groupTitleText, RecyclerView skuRecyclerView, TextView skuEditIcon, NGSingleLineEditView groupNameInput, TextView groupNumText, TextView groupTotalPriceText, TextView skuTipLayout, TextView selectedSkusView, TextView skuListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInput = amountInput;
        this.tagListView = tagListView;
        this.repeatSelectBox = repeatSelectBox;
        this.bottomLayout = bottomLayout;
        this.skuListLayout = skuListLayout;
        this.percentInput = percentInput;
        this.selectedCountText = selectedCountText;
        this.checkView = checkView;
        this.removeView = removeView;
        this.skuSettingLayout = skuSettingLayout;
        this.groupPriceText = groupPriceText;
        this.groupTitleText = groupTitleText;
        this.skuRecyclerView = skuRecyclerView;
        this.skuEditIcon = skuEditIcon;
        this.groupNameInput = groupNameInput;
        this.groupNumText = groupNumText;
        this.groupTotalPriceText = groupTotalPriceText;
        this.skuTipLayout = skuTipLayout;
        this.selectedSkusView = selectedSkusView;
        this.skuListView = skuListView;
    }

    /**
     * Uses DataBindingUtil's default component. Prefer this over the deprecated overload.
     */
    @NonNull
    public static DishComboGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DishComboGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_combo_optional_group_update_fragment, root, attachToRoot, component);
    }

    /**
     * Subclasses store the value and trigger rebinding.
     */
    public abstract void setDishComboGroup(@Nullable DishComboGroupTO dishComboGroup);

    /**
     * True hides the share-percent row: the group's price is then not split by percent.
     */
    public abstract void setEnabledFlag(@Nullable Boolean enabledFlag);

    public abstract void setPresenter(@Nullable DishComboGroupFragment presenter);

    public abstract void setViewModel(@Nullable DishComboViewModel viewModel);
}
