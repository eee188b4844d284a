/*
 * Abstract data-binding class that holds direct references to the views of a banquet-menu item
 * layout, plus one bindable BanquetMenuTO model. A concrete subclass passes the inflated views to
 * the constructor, which stores each one in a final, non-null field. The subclass also implements
 * setBanquetMenu to accept the model, which may be null.
 */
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

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public abstract class BanquetMenuItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView costText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final NGSingleLineEditView limitEdit;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView optionText;
    @NonNull
    public final TextView taxText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final NGSingleLineView unitLine;
    @Bindable
    protected BanquetMenuTO banquetMenu;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final NGSingleLineView categoryLine;
    @NonNull
    public final RelativeLayout hintLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout optionLayout;
    @NonNull
    public final NGSingleLineEditView quantityEdit;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final RelativeLayout priceLayout;
    @NonNull
    public final NGSingleLineEditView nameEdit;
    @NonNull
    public final NGSingleLineEditView sortEdit;
    @NonNull
    public final RelativeLayout noteLayout;
    @NonNull
    public final NGSingleLineEditView weightEdit;
    @NonNull
    public final NGSingleLineEditView codeEdit;
    @NonNull
    public final NGSwitchLineView switchLine;
    @NonNull
    public final TextView summaryText;

    /**
     * Parameters arrive in a different order from the field declarations. A caller must follow
     * this parameter list: swapping two views of the same type, such as two TextViews, would still
     * compile but would fill the wrong fields.
     */
    protected BanquetMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView costText, TextView countText, TextView discountText, ImageView iconImage, TextView hintText, RelativeLayout noteLayout, TextView priceText, TextView footerText, TextView noteText, TextView optionText, TextView taxText, NGSingleLineEditView sortEdit, LinearLayout nameLayout, NGSingleLineView unitLine, NGSingleLineEditView weightEdit, LinearLayout optionLayout, TextView subtitleText, NGSwitchLineView switchLine, NGSingleLineEditView limitEdit, NGSingleLineEditView quantityEdit, NGSingleLineView categoryLine, TextView titleText, RelativeLayout priceLayout, View divider, TextView remarkText, RelativeLayout hintLayout, NGSingleLineEditView nameEdit, NGSingleLineEditView codeEdit, TextView summaryText) {
        // _localFieldCount tells ViewDataBinding how many observable local fields this binding
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.costText = costText;
        this.countText = countText;
        this.discountText = discountText;
        this.iconImage = iconImage;
        this.hintText = hintText;
        this.noteLayout = noteLayout;
        this.priceText = priceText;
        this.footerText = footerText;
        this.noteText = noteText;
        this.optionText = optionText;
        this.taxText = taxText;
        this.sortEdit = sortEdit;
        this.nameLayout = nameLayout;
        this.unitLine = unitLine;
        this.weightEdit = weightEdit;
        this.optionLayout = optionLayout;
        this.subtitleText = subtitleText;
        this.switchLine = switchLine;
        this.limitEdit = limitEdit;
        this.quantityEdit = quantityEdit;
        this.categoryLine = categoryLine;
        this.titleText = titleText;
        this.priceLayout = priceLayout;
        this.divider = divider;
        this.remarkText = remarkText;
        this.hintLayout = hintLayout;
        this.nameEdit = nameEdit;
        this.codeEdit = codeEdit;
        this.summaryText = summaryText;
    }

    /**
     * The subclass supplies the implementation; null is an accepted value.
     */
    public abstract void setBanquetMenu(@Nullable BanquetMenuTO banquetMenu);
}
