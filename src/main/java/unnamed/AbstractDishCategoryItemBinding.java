package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for ng_dish_display_category_detail_header_item: the views and variables that DishCategoryItemBinding fills.
 */
public abstract class AbstractDishCategoryItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView banquetPrice;

    @NonNull
    public final TextView belongsType;

    @NonNull
    public final LinearLayout belongsTypeContainer;

    @NonNull
    public final ImageView dishCategoryCheckedImage;

    @NonNull
    public final RelativeLayout dishCategoryCheckedImageRoot;

    @NonNull
    public final ImageView dishCategoryUncheckedImage;

    @NonNull
    public final RelativeLayout dishCategoryUncheckedImageRoot;

    @NonNull
    public final LinearLayout dishTitleContainer;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView ngDishTitle;

    @NonNull
    public final TextView type;

    protected AbstractDishCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView banquetPrice, TextView belongsType, LinearLayout belongsTypeContainer, ImageView dishCategoryCheckedImage, RelativeLayout dishCategoryCheckedImageRoot, ImageView dishCategoryUncheckedImage, RelativeLayout dishCategoryUncheckedImageRoot, LinearLayout dishTitleContainer, TextView name, TextView ngDishTitle, TextView type) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banquetPrice = banquetPrice;
        this.belongsType = belongsType;
        this.belongsTypeContainer = belongsTypeContainer;
        this.dishCategoryCheckedImage = dishCategoryCheckedImage;
        this.dishCategoryCheckedImageRoot = dishCategoryCheckedImageRoot;
        this.dishCategoryUncheckedImage = dishCategoryUncheckedImage;
        this.dishCategoryUncheckedImageRoot = dishCategoryUncheckedImageRoot;
        this.dishTitleContainer = dishTitleContainer;
        this.name = name;
        this.ngDishTitle = ngDishTitle;
        this.type = type;
    }
}
