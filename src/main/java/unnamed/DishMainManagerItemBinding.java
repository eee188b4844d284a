/*
 * Data-binding holder for the dish main manager list item layout. It keeps the layout's seven
 * views as final fields, plus a bindable item view object that a generated subclass pushes into
 * them. Callers get an instance from bind on an already inflated root view, then call setItem.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishMainManagerItemVO;

public abstract class DishMainManagerItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutExtra;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textPrice;
    @Bindable
    protected DishMainManagerItemVO item;

    protected DishMainManagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageLeft, ImageView imageRight, LinearLayout layoutTop, LinearLayout layoutBottom, LinearLayout layoutExtra, TextView textName, TextView textPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.layoutExtra = layoutExtra;
        this.textName = textName;
        this.textPrice = textPrice;
    }

    public abstract void setItem(@Nullable DishMainManagerItemVO item);

    /**
     * Uses the default binding component. The view must be the root of the
     * ng_dish_main_manager_item layout, or the cast to this generated type will not hold.
     */
    public static DishMainManagerItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishMainManagerItemBinding bindWithComponent(@NonNull View view, @Nullable Object _bindingComponent) {
        return (DishMainManagerItemBinding) ViewDataBinding.bind(_bindingComponent, view, LayoutRes.ng_dish_main_manager_item);
    }
}
