package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishMenuView;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.select.NGCheckBox;

/**
 * Binding for ng_dish_menu_select_v2_fragment: the views and variables that DishSelectFragmentBinding fills.
 */
public abstract class DishSelectBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout ngBottomButton;

    @NonNull
    public final Button ngBtnDishMenuStateNoticeButton;

    @NonNull
    public final RelativeLayout ngDishMenuSelectedTitle;

    @NonNull
    public final DishMenuView ngDishMenuView;

    @NonNull
    public final RelativeLayout ngDishScreenTitle;

    @NonNull
    public final ImageView ngIvDishMenuStateMage;

    @NonNull
    public final ImageView ngIvDown;

    @NonNull
    public final ImageView ngIvUp;

    @NonNull
    public final LinearLayout ngLlDishMenuStateView;

    @NonNull
    public final Button ngNext;

    @NonNull
    public final NGCheckBox ngSelectAll;

    @NonNull
    public final TextView ngTvDishClear;

    @NonNull
    public final TextView ngTvDishMenuStateText;

    @NonNull
    public final TextView ngTvDishScreen;

    @NonNull
    public final TextView ngTvDishSelectedNum;

    protected DishSelectBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout ngBottomButton, Button ngBtnDishMenuStateNoticeButton, RelativeLayout ngDishMenuSelectedTitle, DishMenuView ngDishMenuView, RelativeLayout ngDishScreenTitle, ImageView ngIvDishMenuStateMage, ImageView ngIvDown, ImageView ngIvUp, LinearLayout ngLlDishMenuStateView, Button ngNext, NGCheckBox ngSelectAll, TextView ngTvDishClear, TextView ngTvDishMenuStateText, TextView ngTvDishScreen, TextView ngTvDishSelectedNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngBottomButton = ngBottomButton;
        this.ngBtnDishMenuStateNoticeButton = ngBtnDishMenuStateNoticeButton;
        this.ngDishMenuSelectedTitle = ngDishMenuSelectedTitle;
        this.ngDishMenuView = ngDishMenuView;
        this.ngDishScreenTitle = ngDishScreenTitle;
        this.ngIvDishMenuStateMage = ngIvDishMenuStateMage;
        this.ngIvDown = ngIvDown;
        this.ngIvUp = ngIvUp;
        this.ngLlDishMenuStateView = ngLlDishMenuStateView;
        this.ngNext = ngNext;
        this.ngSelectAll = ngSelectAll;
        this.ngTvDishClear = ngTvDishClear;
        this.ngTvDishMenuStateText = ngTvDishMenuStateText;
        this.ngTvDishScreen = ngTvDishScreen;
        this.ngTvDishSelectedNum = ngTvDishSelectedNum;
    }

    /**
     * Inflates ng_dish_menu_select_v2_fragment with the default binding component.
     */
    @NonNull
    public static DishSelectBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DishSelectBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_menu_select_v2_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
