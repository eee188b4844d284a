/*
 * Binds the nth-discount fragment layout, exposing its root layout and its list. It also holds an
 * NthDiscountEditPage view model, which concrete bindings receive through the abstract setter so
 * that layout expressions can read it.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class NgPromotionNthDiscountFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView listView;
    /**
     * Marked Bindable so that the data-binding layer can observe it. It starts null until a
     * setViewModel implementation assigns it.
     */
    @Bindable
    protected NthDiscountEditPage viewModel;

    /**
     * Only the root layout and the list are passed in; the view model is set separately after
     * construction.
     */
    protected NgPromotionNthDiscountFragmentBinding(Object obj, View view, int i, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.listView = recyclerView;
    }

    @NonNull
    public static NgPromotionNthDiscountFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgPromotionNthDiscountFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The root is attached to viewGroup only when the boolean is true. The cast depends on
        // this layout id producing this binding type.
        return (NgPromotionNthDiscountFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds2.ng_promotion_nth_discount_fragment, viewGroup, z, obj);
    }

    public abstract void setViewModel(@Nullable NthDiscountEditPage nthDiscountEditPage);
}
