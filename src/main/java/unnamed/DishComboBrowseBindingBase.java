package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

/**
 * Binding for ng_dish_combo_browse_fragment: the views and variables that DishComboBrowseBinding fills.
 */
public abstract class DishComboBrowseBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView fixedGroupRecyclerView;

    @NonNull
    public final RecyclerView optionalGroupRecyclerView;

    /**
     * The more-info section, shown once the page is expanded.
     */
    @NonNull
    public final LinearLayout collapseLayout;

    @NonNull
    public final ScrollView contentLayout;

    @NonNull
    public final BrowseSingleLineView minSaleAmountView;

    @NonNull
    public final TextView secondActionView;

    /**
     * The expand action, hidden once the page is expanded.
     */
    @NonNull
    public final TextView firstActionView;

    @NonNull
    public final TextView expandLayout;

    @Bindable
    protected DishComboPresenter presenter;

    @Bindable
    protected DishComboViewModel viewModel;

    @Bindable
    protected DishComboState state;

    protected DishComboBrowseBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView fixedGroupRecyclerView, RecyclerView optionalGroupRecyclerView, LinearLayout collapseLayout, ScrollView contentLayout, BrowseSingleLineView minSaleAmountView, TextView secondActionView, TextView firstActionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fixedGroupRecyclerView = fixedGroupRecyclerView;
        this.optionalGroupRecyclerView = optionalGroupRecyclerView;
        this.collapseLayout = collapseLayout;
        this.contentLayout = contentLayout;
        this.minSaleAmountView = minSaleAmountView;
        this.secondActionView = secondActionView;
        this.firstActionView = firstActionView;
        this.expandLayout = firstActionView;
    }

    /**
     * The page, which supplies the rows' texts.
     */
    public abstract void setFragment(@Nullable DishComboPresenter presenter);

    public abstract void setViewModel(@Nullable DishComboViewModel viewModel);

    public abstract void setState(@Nullable DishComboState state);
}
