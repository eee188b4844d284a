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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.browse.DishBrowseFragment;
import com.sankuai.ngboss.mainfeature.dish.browse.DishBrowseViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

/**
 * Binding for ng_dish_browse_fragment (the dish detail page): the views DishBrowseFragment reads and the
 * layout variables item, presenter and viewModel that DishBrowseBinding fills.
 */
public abstract class DishBrowseBindingBase extends ViewDataBinding {

    @NonNull
    public final BrowseSingleLineView departmentInheritView;

    @NonNull
    public final BrowseSingleLineView departmentView;

    @NonNull
    public final BrowseSingleLineView taxRateInheritView;

    @NonNull
    public final BrowseSingleLineView taxRateView;

    @NonNull
    public final TextBinding skuHeader;

    @NonNull
    public final BrowseSingleLineView methodView;

    @NonNull
    public final BrowseSingleLineView sideView;

    @NonNull
    public final BrowseSingleLineView tagView;

    @NonNull
    public final BrowseSingleLineView cornerView;

    @NonNull
    public final LinearLayout extraInfoLayout;

    @NonNull
    public final LinearLayout multiSkuLayout;

    @NonNull
    public final LinearLayout singleSkuLayout;

    @NonNull
    public final RecyclerView skuRecyclerView;

    @NonNull
    public final BrowseSingleLineView deltaAmountView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView expandLayout;

    @NonNull
    public final TextView collapseLayout;

    @Bindable
    protected DishSpuWrapper mItem;

    @Bindable
    protected DishBrowseFragment mPresenter;

    @Bindable
    protected DishBrowseViewModel mViewModel;

    protected DishBrowseBindingBase(Object _bindingComponent, View _root, int _localFieldCount, BrowseSingleLineView departmentInheritView, BrowseSingleLineView departmentView, BrowseSingleLineView taxRateInheritView, BrowseSingleLineView taxRateView, TextBinding skuHeader, BrowseSingleLineView methodView, BrowseSingleLineView sideView, BrowseSingleLineView tagView, BrowseSingleLineView cornerView, LinearLayout extraInfoLayout, LinearLayout multiSkuLayout, LinearLayout singleSkuLayout, RecyclerView skuRecyclerView, BrowseSingleLineView deltaAmountView, ScrollView scrollView, TextView expandLayout, TextView collapseLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.departmentInheritView = departmentInheritView;
        this.departmentView = departmentView;
        this.taxRateInheritView = taxRateInheritView;
        this.taxRateView = taxRateView;
        this.skuHeader = skuHeader;
        this.methodView = methodView;
        this.sideView = sideView;
        this.tagView = tagView;
        this.cornerView = cornerView;
        this.extraInfoLayout = extraInfoLayout;
        this.multiSkuLayout = multiSkuLayout;
        this.singleSkuLayout = singleSkuLayout;
        this.skuRecyclerView = skuRecyclerView;
        this.deltaAmountView = deltaAmountView;
        this.scrollView = scrollView;
        this.expandLayout = expandLayout;
        this.collapseLayout = collapseLayout;
    }

    /**
     * Sets the layout variable item (the dish shown).
     */
    public abstract void setItem(@Nullable DishSpuWrapper item);

    /**
     * Sets the layout variable presenter (the page that handles clicks).
     */
    public abstract void setPresenter(@Nullable DishBrowseFragment presenter);

    /**
     * Sets the layout variable viewModel.
     */
    public abstract void setViewModel(@Nullable DishBrowseViewModel viewModel);

    /**
     * Inflates ng_dish_browse_fragment with the default binding component.
     */
    @NonNull
    public static DishBrowseBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DishBrowseBindingBase>inflateInternal(inflater, R.layout.ng_dish_browse_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
