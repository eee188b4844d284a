package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

/**
 * Binding for DishEditBinding2: the views and variables that DishEditBinding2 fills.
 */
public abstract class ItemBinding3 extends ViewDataBinding {

    @NonNull
    public final android.view.View headerView;

    @NonNull
    public final View footerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final TextView nameEdit;

    @NonNull
    public final NGSingleLineEditView priceEdit;

    @NonNull
    public final NGSingleLineEditView unitText;

    @NonNull
    public final TextView view3;

    @Bindable
    protected ItemBinder2 contentViewModel;

    @Bindable
    protected DishViewModel2 paramViewModel;

    protected ItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, android.view.View headerView, View footerView, TextView titleView, LinearLayout contentLayout, TextView nameText, TextView priceText, RelativeLayout actionLayout, TextView nameEdit, NGSingleLineEditView priceEdit, NGSingleLineEditView unitText, TextView view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.actionLayout = actionLayout;
        this.nameEdit = nameEdit;
        this.priceEdit = priceEdit;
        this.unitText = unitText;
        this.view3 = view3;
    }

    /**
     * Sets the layout variable contentViewModel.
     */
    public abstract void setContentViewModel(@Nullable ItemBinder2 contentViewModel);

    /**
     * Sets the layout variable paramViewModel.
     */
    public abstract void setParamViewModel(@Nullable DishViewModel2 paramViewModel);
}
