/*
 * Data-binding class for the dish sales rank classify list item, exposing an image view and four
 * text views (name, count, sale, rank) of the inflated layout. The static inflate methods delegate
 * to ViewDataBinding.inflateInternal with the layout
 * LayoutRes4.ng_home_dish_sale_rank_classify_item and cast the result to this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class DishSaleRankClassifyItemBinding extends ViewDataBinding {
    
    @NonNull
    public final ImageView classifyImage;
    
    @NonNull
    public final AppCompatTextView nameText;
    
    @NonNull
    public final AppCompatTextView countText;
    
    @NonNull
    public final AppCompatTextView saleText;
    
    @NonNull
    public final AppCompatTextView rankText;
    
    /**
     * The view arguments are stored as final fields, so each binding keeps the same views for its
     * lifetime.
     */
    protected DishSaleRankClassifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView classifyImage, AppCompatTextView nameText, AppCompatTextView countText, AppCompatTextView saleText, AppCompatTextView rankText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classifyImage = classifyImage;
        this.nameText = nameText;
        this.countText = countText;
        this.saleText = saleText;
        this.rankText = rankText;
    }
    
    @NonNull
    public static DishSaleRankClassifyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static DishSaleRankClassifyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root;
        // the binding is returned either way.
        return (DishSaleRankClassifyItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_home_dish_sale_rank_classify_item, root, attachToRoot, bindingComponent);
    }
}
