package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;

/**
 * Binding for ng_dish_menu_batch_upload_image_item_layout: a dish row of the batch image upload list, with the dish's image upload line.
 */
public abstract class NgDishMenuBatchUploadImageItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final NgImageDisplayLineView uploadImageView;

    @Bindable
    protected DishItemVO mItem;

    protected NgDishMenuBatchUploadImageItemLayoutBinding(Object bindingComponent, View root, int localFieldCount, NgImageDisplayLineView uploadImageView) {
        super(bindingComponent, root, localFieldCount);
        this.uploadImageView = uploadImageView;
    }

    /**
     * Sets the layout variable item.
     */
    public abstract void setItem(@Nullable DishItemVO item);

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static NgDishMenuBatchUploadImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (NgDishMenuBatchUploadImageItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_menu_batch_upload_image_item_layout, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view inflated from the layout, with the default binding component.
     */
    @NonNull
    public static NgDishMenuBatchUploadImageItemLayoutBinding bind(@NonNull View view) {
        return (NgDishMenuBatchUploadImageItemLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ng_dish_menu_batch_upload_image_item_layout);
    }
}
