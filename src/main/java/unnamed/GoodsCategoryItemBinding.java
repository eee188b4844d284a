/*
 * Data-binding base for the ng_category_item_view layout. It keeps the layout's ImageView and a
 * bindable GoodsCategoryBaseTO, and leaves setGoodsCategory to a subclass. Both inflate methods
 * end in ViewDataBinding.inflateInternal, and the shorter one passes DataBindingUtil's default
 * component.
 */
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

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;

public abstract class GoodsCategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @Bindable
    protected GoodsCategoryBaseTO goodsCategory;

    protected GoodsCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setGoodsCategory(@Nullable GoodsCategoryBaseTO goodsCategory);

    @NonNull
    public static GoodsCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GoodsCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the layout's binding class extends this type. Root and
        // attachToRoot keep their LayoutInflater meaning: with attachToRoot false, root only
        // supplies layout parameters and the view is not added to it.
        return (GoodsCategoryItemBinding) ViewDataBinding
                .inflateInternal(inflater, LayoutRes4.ng_category_item_view, root, attachToRoot,
                        bindingComponent);
    }
}
