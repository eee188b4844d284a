/*
 * Abstract data binding for the ng_goods_special_title_item layout. It exposes the root
 * RelativeLayout and two TextViews, and bind attaches an existing view using the default binding
 * component.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 菜品 - 特殊标题
 */
public abstract class GoodsSpecialTitleItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * The int is passed unchanged to ViewDataBinding, along with the three views this binding
     * exposes.
     */
    protected GoodsSpecialTitleItemBinding(Object obj, View view, int i, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.rootLayout = relativeLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public static GoodsSpecialTitleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoodsSpecialTitleItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds the view against this layout id and casts the result to this type.
        return (GoodsSpecialTitleItemBinding) ViewDataBinding.bind(obj, view, LayoutRes4.ng_goods_special_title_item);
    }
}
