/*
 * Data-binding class for a menu row with icon, title, arrow, label and value views, plus a
 * bindable MenuItem variable. bind attaches it to a view already inflated from the report item
 * layout. A concrete subclass implements setItem.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

public abstract class MenuItemBinding3 extends ViewDataBinding {
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView valueView;
    @Bindable
    protected MenuItem menuItem;

    /**
     * The view parameters come in the order icon, title, arrow, label, value, which is not the
     * field order.
     */
    protected MenuItemBinding3(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView titleView, ImageView arrowView, TextView labelView, TextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.arrowView = arrowView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    /**
     * Sets the layout variable item, the menu entry whose name the title shows.
     */
    public abstract void setItem(@Nullable MenuItem item);

    /**
     * Binds a view inflated from ng_report_item_layout with the default binding component.
     */
    @NonNull
    public static MenuItemBinding3 bind(@NonNull View view) {
        // Passes the layout id so that the data-binding runtime picks the binding class that
        // matches that layout.
        return (MenuItemBinding3) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ng_report_item_layout);
    }
}
