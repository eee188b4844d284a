/*
 * Abstract data-binding base for the shop logo preview layout, holding a root RelativeLayout, two
 * ImageViews, a Button, a TextView and a bindable viewModel of the logo preview fragment type.
 * inflate passes the default binding component to inflateWithObject, which inflates the fixed
 * layout resource. Subclasses implement setViewModel.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view.MerchantLogoPreviewFragment;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view.MerchantLogoPreviewFragment;

public abstract class ShopLogoPreviewFragmentBinding extends ViewDataBinding {
    @Bindable
    protected MerchantLogoPreviewFragment viewModel;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView titleView;

    public abstract void setViewModel(@Nullable MerchantLogoPreviewFragment merchantLogoPreviewFragment);

    /**
     * Argument order differs from field order: the logo ImageView comes second, the Button third
     * and the icon ImageView last, so views must be passed in exactly this order.
     */
    protected ShopLogoPreviewFragmentBinding(Object obj, View view, int i, RelativeLayout relativeLayout, ImageView imageView, Button button, TextView textView, ImageView imageView2) {
        super(obj, view, i);
        this.root = relativeLayout;
        this.logoView = imageView;
        this.actionButton = button;
        this.titleView = textView;
        this.iconView = imageView2;
    }

    @NonNull
    public static ShopLogoPreviewFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithObject(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShopLogoPreviewFragmentBinding inflateWithObject(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The cast relies on inflateInternal returning the binding for this layout; z decides
        // whether the inflated view is attached to viewGroup.
        return (ShopLogoPreviewFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_shop_logo_preview_fragment, viewGroup, z, obj);
    }
}
