/*
 * Data-binding base class for the ng_dish_sell_out_success layout that exposes its two text views
 * and image view as fields. inflate builds an instance through ViewDataBinding.inflateInternal
 * with the default binding component from DataBindingUtil, and the binding logic itself comes from
 * a concrete subclass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class DishSellOutSuccessBinding extends ViewDataBinding {

    @NonNull
    public final TextView messageView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView actionView;

    /**
     * Views are assigned by position: the first TextView to messageView, the ImageView to iconView
     * and the second TextView to actionView.
     */
    protected DishSellOutSuccessBinding(Object obj, View view, int i, TextView textView, ImageView imageView, TextView textView2) {
        super(obj, view, i);
        this.messageView = textView;
        this.iconView = imageView;
        this.actionView = textView2;
    }

    @NonNull
    public static DishSellOutSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is passed through unchanged as the attach-to-parent flag of inflation.
        return inflateWithObject(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishSellOutSuccessBinding inflateWithObject(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The cast holds only while this layout resource is bound to this class.
        return (DishSellOutSuccessBinding) inflateInternal(layoutInflater, LayoutRes4.ng_dish_sell_out_success, viewGroup, z, obj);
    }
}
