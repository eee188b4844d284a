/*
 * Data-binding holder for the dish display-category edit header item layout. It exposes each view
 * of that layout as a non-null final field and the bound DisplayCategory as a bindable property.
 * Instances come from inflateView, which inflates the layout resource through
 * ViewDataBinding.inflateInternal; the concrete subclass implements setDisplayCategory and so
 * decides how the category reaches the views.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class DishCategoryHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final NgImageDisplayLineView coverImageLine;
    @NonNull
    public final NgImageDisplayLineView imageLine;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final NGSingleLineView statusLine;
    @NonNull
    public final NGSingleLineEditView nameEditLine;

    @Bindable
    protected DisplayCategoryDetailTO.DisplayCategory displayCategory;

    /**
     * Views arrive in a different order from the field declarations, so a caller must pass them in
     * this parameter order or the fields get the wrong views. localFieldCount and the binding
     * component go unchanged to ViewDataBinding.
     */
    protected DishCategoryHeaderItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, LinearLayout contentLayout, NgImageDisplayLineView imageLine,
            TextView priceText, NGSingleLineEditView nameEditLine, NGSingleLineView statusLine,
            View dividerView, LinearLayout actionLayout, TextView noteText, TextView hintText,
            TextView countText, NgImageDisplayLineView coverImageLine) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.imageLine = imageLine;
        this.priceText = priceText;
        this.nameEditLine = nameEditLine;
        this.statusLine = statusLine;
        this.dividerView = dividerView;
        this.actionLayout = actionLayout;
        this.noteText = noteText;
        this.hintText = hintText;
        this.countText = countText;
        this.coverImageLine = coverImageLine;
    }

    /**
     * Accepts null, which leaves the layout with no category to show.
     */
    public abstract void setDisplayCategory(@Nullable DisplayCategoryDetailTO.DisplayCategory displayCategory);

    @NonNull
    public static DishCategoryHeaderItemBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group, boolean attachToParent) {
        // Uses DataBindingUtil's default binding component, so callers need not supply one.
        return inflateView(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the header item layout into group only when attachToParent is true; the cast
     * assumes the binding made for that layout is a subclass of this class.
     */
    @Deprecated
    @NonNull
    public static DishCategoryHeaderItemBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group, boolean attachToParent, @Nullable Object bindingComponent) {
        return (DishCategoryHeaderItemBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutRes4.ng_dish_display_category_edit_header_item, group, attachToParent, bindingComponent);
    }
}
