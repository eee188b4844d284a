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
    public final AddSubNumberLayout maskView;

    @NonNull
    public final NGCheckBox auditFailIcon;

    @NonNull
    public final View dishImage;

    @NonNull
    public final LinearLayout priceText;

    @NonNull
    public final ImageView nameText;

    @NonNull
    public final ImageView view1;

    @NonNull
    public final ImageView ngIvDishMenuItemLink;

    @NonNull
    public final LabelsView ngLvDishMenuItemTag;

    @NonNull
    public final RelativeLayout ngRlDishMenuItemContent;

    @NonNull
    public final RelativeLayout ngRlDishMenuItemOperation;

    @NonNull
    public final TextView view6;

    @NonNull
    public final TextView view5;

    @Bindable
    protected DishItemVO item;

    protected NgDishMenuItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AddSubNumberLayout maskView, NGCheckBox auditFailIcon, View dishImage, LinearLayout priceText, ImageView nameText, ImageView view1, ImageView ngIvDishMenuItemLink, LabelsView ngLvDishMenuItemTag, RelativeLayout ngRlDishMenuItemContent, RelativeLayout ngRlDishMenuItemOperation, TextView view6, TextView view5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.maskView = maskView;
        this.auditFailIcon = auditFailIcon;
        this.dishImage = dishImage;
        this.priceText = priceText;
        this.nameText = nameText;
        this.view1 = view1;
        this.ngIvDishMenuItemLink = ngIvDishMenuItemLink;
        this.ngLvDishMenuItemTag = ngLvDishMenuItemTag;
        this.ngRlDishMenuItemContent = ngRlDishMenuItemContent;
        this.ngRlDishMenuItemOperation = ngRlDishMenuItemOperation;
        this.view6 = view6;
        this.view5 = view5;
    }

    /**
     * Sets the layout variable item.
     */
    public abstract void setItem(@Nullable DishItemVO dishItemVO);
}
