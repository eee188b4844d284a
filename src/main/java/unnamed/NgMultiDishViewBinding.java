/*
 * Binds the ng_multi_dish_view layout to a MultiPriceVO. The fields hold that layout's image,
 * title and list views, and subclasses implement setDish to apply a dish to them. Instances come
 * from inflate, which goes through ViewDataBinding and uses the default binding component unless
 * one is passed in.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;

public abstract class NgMultiDishViewBinding extends ViewDataBinding {
    @Bindable
    protected MultiPriceVO dish;

    @NonNull
    public final ImageView dishImage;

    @NonNull
    public final TextView dishTitle;

    @NonNull
    public final RecyclerView dishList;

    protected NgMultiDishViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView dishImage, TextView dishTitle, RecyclerView dishList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dishImage = dishImage;
        this.dishTitle = dishTitle;
        this.dishList = dishList;
    }

    @NonNull
    public static NgMultiDishViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil so that callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgMultiDishViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the binding created for this layout being of this type.
        return (NgMultiDishViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_multi_dish_view, root, attachToRoot, bindingComponent);
    }

    public abstract void setDish(@Nullable MultiPriceVO dish);
}
