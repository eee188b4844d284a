package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout;
import com.sankuai.ngboss.ui.select.NGCheckBox;

/**
 * Binding for ng_dish_menu_item: the views and variables that NgDishMenuItemBinding fills.
 */
public abstract class NgDishMenuItemBindingBase extends ViewDataBinding {

    @NonNull
    public final AddSubNumberLayout ngAddSubCount;

    @NonNull
    public final NGCheckBox ngCbDishMenuItemCheckStatus;

    @NonNull
    public final View maskView;

    @NonNull
    public final LinearLayout ngImgContent;

    @NonNull
    public final ImageView dishImage;

    @NonNull
    public final ImageView auditFailIcon;

    @NonNull
    public final ImageView ngIvDishMenuItemLink;

    @NonNull
    public final LabelsView ngLvDishMenuItemTag;

    @NonNull
    public final RelativeLayout ngRlDishMenuItemContent;

    @NonNull
    public final RelativeLayout ngRlDishMenuItemOperation;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @Bindable
    protected DishItemVO item;

    protected NgDishMenuItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AddSubNumberLayout ngAddSubCount, NGCheckBox ngCbDishMenuItemCheckStatus, View maskView, LinearLayout ngImgContent, ImageView dishImage, ImageView auditFailIcon, ImageView ngIvDishMenuItemLink, LabelsView ngLvDishMenuItemTag, RelativeLayout ngRlDishMenuItemContent, RelativeLayout ngRlDishMenuItemOperation, TextView nameText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngAddSubCount = ngAddSubCount;
        this.ngCbDishMenuItemCheckStatus = ngCbDishMenuItemCheckStatus;
        this.maskView = maskView;
        this.ngImgContent = ngImgContent;
        this.dishImage = dishImage;
        this.auditFailIcon = auditFailIcon;
        this.ngIvDishMenuItemLink = ngIvDishMenuItemLink;
        this.ngLvDishMenuItemTag = ngLvDishMenuItemTag;
        this.ngRlDishMenuItemContent = ngRlDishMenuItemContent;
        this.ngRlDishMenuItemOperation = ngRlDishMenuItemOperation;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    /**
     * Sets the layout variable item.
     */
    public abstract void setItem(@Nullable DishItemVO dishItemVO);
}
