/*
 * Data-binding base for one menu list row. It holds the row's seven views and a bindable
 * MenuListItemTO that a subclass sets through setMenuItem.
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

import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;

public abstract class MenuItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameView;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView unitView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView statusView;

    /**
     * Observable field that the subclass's setMenuItem fills, and it may be null.
     */
    @Bindable
    protected StoreMenuListTO.MenuListItemTO menuItem;

    /**
     * Views are assigned by position: textView to nameView, relativeLayout to containerLayout,
     * textView2 to priceView, textView3 to unitView, imageView to imageView, linearLayout to
     * actionLayout and textView4 to statusView.
     */
    protected MenuItemBinding(Object obj, View view, int i, TextView textView, RelativeLayout relativeLayout, TextView textView2, TextView textView3, ImageView imageView, LinearLayout linearLayout, TextView textView4) {
        super(obj, view, i);
        this.nameView = textView;
        this.containerLayout = relativeLayout;
        this.priceView = textView2;
        this.unitView = textView3;
        this.imageView = imageView;
        this.actionLayout = linearLayout;
        this.statusView = textView4;
    }

    public abstract void setMenuItem(@Nullable StoreMenuListTO.MenuListItemTO item);
}
