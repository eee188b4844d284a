/*
 * Abstract data-binding class for the ng_dish_combo_group_more_item layout. It exposes the row's
 * checkable image and name text views and holds one bindable DishComboGroupMoreVO item. Concrete
 * subclasses implement setItem, and getItem returns whatever was last stored.
 */
package unnamed;

import com.sankuai.ngboss.R;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupMoreVO;
import com.sankuai.ngboss.ui.checkable.CheckableImageView;

public abstract class DishComboGroupMoreItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckableImageView checkableImage;
    @Bindable
    protected DishComboGroupMoreVO item;
    @NonNull
    public final TextView nameText;

    protected DishComboGroupMoreItemBinding(Object obj, View view, int i, CheckableImageView checkableImageView, TextView textView) {
        super(obj, view, i);
        this.checkableImage = checkableImageView;
        this.nameText = textView;
    }

    /**
     * Binds an already inflated view through the default binding component instead of a
     * caller-supplied one.
     */
    public static DishComboGroupMoreItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishComboGroupMoreItemBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        // The result is cast to this type, so the view must come from the
        // ng_dish_combo_group_more_item layout for the cast to hold.
        return (DishComboGroupMoreItemBinding) ViewDataBinding.bind(obj, view, R.layout.ng_dish_combo_group_more_item);
    }

    @Nullable
    public DishComboGroupMoreVO getItem() {
        return this.item;
    }

    public abstract void setItem(@Nullable DishComboGroupMoreVO dishComboGroupMoreVO);
}
