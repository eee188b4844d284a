package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

/**
 * Binding for ng_dish_combo_browse_fragment: the views and variables that DishComboBrowseBinding fills.
 */
public abstract class DishComboBrowseBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView scrollView;

    @NonNull
    public final RecyclerView minSaleAmountView;

    @NonNull
    public final LinearLayout secondActionView;

    @NonNull
    public final ScrollView firstActionView;

    @NonNull
    public final BrowseSingleLineView view22;

    @NonNull
    public final TextView view33;

    @NonNull
    public final TextView view14;

    protected DishComboBrowseBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView scrollView, RecyclerView minSaleAmountView, LinearLayout secondActionView, ScrollView firstActionView, BrowseSingleLineView view22, TextView view33, TextView view14) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.minSaleAmountView = minSaleAmountView;
        this.secondActionView = secondActionView;
        this.firstActionView = firstActionView;
        this.view22 = view22;
        this.view33 = view33;
        this.view14 = view14;
    }
}
