/*
 * Binds one select-item row of the buy-one-free promotion layout. The concrete binding created at
 * inflation passes in a title text, a content layout, a price text, an icon image and a footer
 * text, and this class exposes them as final fields.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class NgPromotionGoodsBuySingleFreeSelectItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView footerText;

    /**
     * Views are assigned by position: title, content, price, icon, footer. The obj, view and i
     * arguments pass unchanged to ViewDataBinding.
     */
    protected NgPromotionGoodsBuySingleFreeSelectItemBinding(Object obj, View view, int i, TextView textView, LinearLayout linearLayout, TextView textView2, ImageView imageView, TextView textView3) {
        super(obj, view, i);
        this.titleText = textView;
        this.contentLayout = linearLayout;
        this.priceText = textView2;
        this.iconImage = imageView;
        this.footerText = textView3;
    }

    @NonNull
    public static NgPromotionGoodsBuySingleFreeSelectItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgPromotionGoodsBuySingleFreeSelectItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The root joins viewGroup only when the boolean is true. The cast holds because this
        // layout id is generated for this binding type.
        return (NgPromotionGoodsBuySingleFreeSelectItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds2.ng_promotion_goods_buy_single_free_select_item, viewGroup, z, obj);
    }
}
