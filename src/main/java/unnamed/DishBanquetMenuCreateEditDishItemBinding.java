/*
 * Binding class for the ng_dish_banquet_menu_create_edit_dish_item layout, exposing its edit
 * texts, text views, linear and relative layouts and the icon as final non-null fields. Instances
 * come from the static inflate methods, which pass that layout id to
 * ViewDataBinding.inflateInternal and cast the result to this type. The protected constructor
 * hands the binding component, root and local field count to ViewDataBinding and stores each view
 * it is given. A concrete subclass that calls that constructor supplies the views and the binding
 * logic.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class DishBanquetMenuCreateEditDishItemBinding extends ViewDataBinding {
    @NonNull
    public final EditText editTitle;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final EditText editAmount;
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final TextView textLabel;
    @NonNull
    public final LinearLayout layoutRow;
    @NonNull
    public final EditText editDescription;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView textPrice;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final LinearLayout layoutFooter;
    @NonNull
    public final TextView textAmount;
    @NonNull
    public final TextView textValue;
    @NonNull
    public final TextView textUnit;
    @NonNull
    public final TextView textHint;
    @NonNull
    public final TextView textAction;

    /**
     * Each parameter is stored in the field of the same name, so a subclass must pass the views in
     * exactly this order. Swapping two views of the same type would compile but bind the wrong
     * widgets.
     */
    protected DishBanquetMenuCreateEditDishItemBinding(Object bindingComponent, View root, int localFieldCount, EditText editTitle, LinearLayout layoutContent, EditText editAmount, RelativeLayout layoutRoot, TextView textLabel, LinearLayout layoutRow, EditText editDescription, ImageView icon, TextView textPrice, TextView textCount, LinearLayout layoutFooter, TextView textAmount, TextView textValue, TextView textUnit, TextView textHint, TextView textAction) {
        super(bindingComponent, root, localFieldCount);
        this.editTitle = editTitle;
        this.layoutContent = layoutContent;
        this.editAmount = editAmount;
        this.layoutRoot = layoutRoot;
        this.textLabel = textLabel;
        this.layoutRow = layoutRow;
        this.editDescription = editDescription;
        this.icon = icon;
        this.textPrice = textPrice;
        this.textCount = textCount;
        this.layoutFooter = layoutFooter;
        this.textAmount = textAmount;
        this.textValue = textValue;
        this.textUnit = textUnit;
        this.textHint = textHint;
        this.textAction = textAction;
    }

    /**
     * Supplies DataBindingUtil's default component and delegates to the four-argument overload.
     */
    @NonNull
    public static DishBanquetMenuCreateEditDishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishBanquetMenuCreateEditDishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root. The cast holds only
        // because this layout id resolves to a binding of this type.
        return (DishBanquetMenuCreateEditDishItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.ng_dish_banquet_menu_create_edit_dish_item, root, attachToRoot, bindingComponent);
    }
}
