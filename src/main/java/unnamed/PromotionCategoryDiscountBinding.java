package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.NonScrollExpandableListView;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

/**
 * Binding of ng_category_discount_edit_fragment (the category discount edit page): the add and
 * set-all buttons, the category list, the common campaign fields, the tips and the save button,
 * with the variable showTip.
 */
public abstract class PromotionCategoryDiscountBinding extends ViewDataBinding {
    @NonNull
    public final TextView addCategoryButton;
    @NonNull
    public final NonScrollExpandableListView expandableListView;
    @NonNull
    public final TextView setAllRateButton;
    @NonNull
    public final RelativeLayout editTitleLayout;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final PromotionEditCommonView editCommonView;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final LinearLayout saveLayout;
    @NonNull
    public final NGTipLayout tipLayout;
    @Bindable
    protected Boolean showTip;

    protected PromotionCategoryDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addCategoryButton, NonScrollExpandableListView expandableListView, TextView setAllRateButton,
            RelativeLayout editTitleLayout, TextView tipText, PromotionEditCommonView editCommonView, Button saveButton,
            LinearLayout saveLayout, NGTipLayout tipLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCategoryButton = addCategoryButton;
        this.expandableListView = expandableListView;
        this.setAllRateButton = setAllRateButton;
        this.editTitleLayout = editTitleLayout;
        this.tipText = tipText;
        this.editCommonView = editCommonView;
        this.saveButton = saveButton;
        this.saveLayout = saveLayout;
        this.tipLayout = tipLayout;
    }

    /**
     * Shows tipText when true, hides it otherwise.
     */
    public abstract void setShowTip(@Nullable Boolean showTip);

    /**
     * Shows setAllRateButton when true, hides it otherwise.
     */
    public void setSetAllRateVisible(boolean setAllRateVisible) {
        setAllRateButton.setVisibility(setAllRateVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates the page with the default binding component.
     */
    @NonNull
    public static PromotionCategoryDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PromotionCategoryDiscountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_category_discount_edit_fragment,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
