/*
 * Binding for one row of a sub-category selection list, holding the row's title, subtitle, check
 * box and divider views. bind goes through the generic data-binding entry point with the row
 * layout id. The cast result is this abstract type, and a subclass supplies the concrete wiring.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

public abstract class DishSubCategorySelectItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox selectCheckBox;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    /**
     * fieldSize goes unchanged to ViewDataBinding, and the four view references are stored exactly
     * as given.
     */
    protected DishSubCategorySelectItemBinding(Object component,
                                               View view,
                                               int fieldSize,
                                               TextView titleText,
                                               AppCompatCheckBox selectCheckBox,
                                               View divider,
                                               TextView subtitleText) {

        super(component, view, fieldSize);
        this.titleText = titleText;
        this.selectCheckBox = selectCheckBox;
        this.divider = divider;
        this.subtitleText = subtitleText;
    }

    /**
     * Uses the process-wide default binding component from DataBindingUtil, which may be null when
     * none was set.
     */
    public static DishSubCategorySelectItemBinding bind(@NonNull View rootView) {
        return bindWithComponent(rootView, DataBindingUtil.getDefaultComponent());
    }



    @Deprecated
    public static DishSubCategorySelectItemBinding bindWithComponent(@NonNull View rootView,
                                                            @Nullable Object component) {

        // The layout id tells the data-binding mapper which binding to create for rootView. The
        // result is then cast to this type, so a view from another layout cannot be bound as this
        // row.
        return (DishSubCategorySelectItemBinding) ViewDataBinding.bind(component, rootView, LayoutRes4.ng_dish_sub_category_select_item);
    }
}
