/*
 * Data-binding class for the dish method category detail layout. It keeps final references to the
 * layout's views, including a nested ButtonItemBinding for the title bar, and two bindable
 * variables: a view model and the owning detail fragment. The inflate overloads load the layout
 * through ViewDataBinding.inflateInternal and cast the result. Assigning the variables is left to
 * the abstract setters.
 */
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.BaseDishParameterViewModel;

public abstract class DishMethodCategoryDetailBinding extends ViewDataBinding {

    @NonNull
    public final Button addButton;

    @NonNull
    public final ButtonItemBinding titleBar;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final RecyclerView methodList;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final TextView emptyText;

    @Bindable
    protected BaseDishParameterViewModel viewModel;

    /**
     * Holds the fragment handed to setCategory, so layout expressions can reach it.
     */
    @Bindable
    protected  BaseDishParamDetailFragment category;

    /**
     * The views arrive already located in the inflated root; the leftList argument is stored in
     * methodList. No argument is checked for null here.
     */
    protected DishMethodCategoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              Button addButton, ButtonItemBinding titleBar, LinearLayout emptyContainer,
                                              ImageView closeIcon, TextView titleText, TextView subtitleText,
                                              Button deleteButton, RecyclerView leftList, LinearLayout footer,
                                              TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.titleBar = titleBar;
        this.emptyContainer = emptyContainer;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.deleteButton = deleteButton;
        this.methodList = leftList;
        this.footer = footer;
        this.emptyText = emptyText;
    }

    @NonNull
    public static DishMethodCategoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the value of DataBindingUtil.getDefaultComponent() as the component argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload for callers that supply their own binding component, which may be null.
     */
    @Deprecated
    @NonNull
    public static DishMethodCategoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only when the layout resource is bound to this class; otherwise it
        // throws ClassCastException.
        return (DishMethodCategoryDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_method_category_detail_fragment, root, attachToRoot, component);
    }

    /**
     * Abstract: the subclass stores the value and refreshes the bound views.
     */
    public abstract void setCategory(@Nullable BaseDishParamDetailFragment category);

    public abstract void setViewModel(@Nullable BaseDishParameterViewModel viewModel);
}
