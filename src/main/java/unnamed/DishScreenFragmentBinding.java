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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.screen.DishScreenFragment;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

/**
 * Binding for ng_dish_screen_fragment: the dish filter page: publish type, dish type, parameter and status labels, the price range inputs, reset and confirm (DishScreenFragment).
 * The dish library's filter page (DishFilterFragment) binds the same layout as LayoutBindingBase, under that class's names
 * for the same views.
 */
public abstract class DishScreenFragmentBinding extends LayoutBindingBase {

    @NonNull
    public final TextView publishTypeTitle;

    @NonNull
    public final LabelsView publishTypeLabels;

    @NonNull
    public final LabelsView dishTypeLabels;

    @NonNull
    public final LabelsView parameterLabels;

    @NonNull
    public final LabelsView statusLabels;

    @NonNull
    public final EditText minPriceInput;

    @NonNull
    public final EditText maxPriceInput;

    @NonNull
    public final Button resetButton;

    @NonNull
    public final Button confirmButton;

    @Bindable
    protected DishScreenFragment mFragment;

    protected DishScreenFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView publishTypeTitle, LabelsView publishTypeLabels, LabelsView dishTypeLabels, LabelsView parameterLabels, LabelsView statusLabels, EditText minPriceInput, EditText maxPriceInput, Button resetButton, Button confirmButton,
            LinearLayout priceLayout, LinearLayout buttonLayout, TextView parameterTitle, TextView statusTitle, TextView dishTypeTitle, TextView priceTitle) {
        // DishFilterFragment confirms with btnCancel and resets with btnConfirm.
        super(bindingComponent, root, localFieldCount, confirmButton, resetButton, parameterLabels, publishTypeLabels, statusLabels, dishTypeLabels,
                maxPriceInput, minPriceInput, priceLayout, buttonLayout, parameterTitle, publishTypeTitle, statusTitle, dishTypeTitle, priceTitle);
        this.publishTypeTitle = publishTypeTitle;
        this.publishTypeLabels = publishTypeLabels;
        this.dishTypeLabels = dishTypeLabels;
        this.parameterLabels = parameterLabels;
        this.statusLabels = statusLabels;
        this.minPriceInput = minPriceInput;
        this.maxPriceInput = maxPriceInput;
        this.resetButton = resetButton;
        this.confirmButton = confirmButton;
    }

    /**
     * Sets the layout variable fragment.
     */
    public abstract void setFragment(@Nullable DishScreenFragment fragment);

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static DishScreenFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (DishScreenFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_screen_fragment, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
