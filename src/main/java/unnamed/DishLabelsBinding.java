package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Binding for ng_select_dish_view: the views and variables that DishLabelsBindingImpl fills.
 */
public abstract class DishLabelsBinding extends ViewDataBinding {

    @NonNull
    public final LabelsView labelView;

    @NonNull
    public final ImageView tipView;

    @NonNull
    public final NGSingleLineView scopeLineView;

    @NonNull
    public final TextView addView;

    @NonNull
    public final TextView selectTypeText;

    @Bindable
    protected DishScopeAdapter.ViewHolder mViewModel;

    @Bindable
    protected SelectDishVO mData;

    protected DishLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount, LabelsView labelView,
            ImageView tipView, NGSingleLineView scopeLineView, TextView addView, TextView selectTypeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.tipView = tipView;
        this.scopeLineView = scopeLineView;
        this.addView = addView;
        this.selectTypeText = selectTypeText;
    }

    /**
     * Sets the layout variable viewModel.
     */
    public abstract void setViewModel(@Nullable DishScopeAdapter.ViewHolder viewModel);

    /**
     * Sets the layout variable data.
     */
    public abstract void setData(@Nullable SelectDishVO data);

    public static DishLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (DishLabelsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_select_dish_view, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
