/*
 * Abstract data-binding holder for the dish menu fragment layout, exposing its button, image,
 * layouts, refresh container, texts and a nested binding as final fields. A concrete subclass
 * passes every view into the constructor in a fixed order. The static inflate methods build the
 * view tree and its binding together from the layout resource, optionally attaching the root to a
 * parent.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class DishMenuFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    /**
     * This field is a binding of its own rather than a View, so the views inside it are reached
     * through its fields.
     */
    @NonNull
    public final NgBaseDishMenuFragmentBinding loadingView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;

    /**
     * Parameters fill fields strictly by position: the four LinearLayouts go to topLayout,
     * contentLayout, emptyLayout and errorLayout in that order, the RelativeLayouts go to
     * headerLayout then footerLayout, and the TextViews go to titleText, subtitleText and
     * descriptionText. Swapping two arguments of the same type silently swaps the views.
     */
    protected DishMenuFragmentBinding(Object obj, View view, int i, Button button, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, NgBaseDishMenuFragmentBinding ngBaseDishMenuFragmentBinding, SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.button = button;
        this.imageView = imageView;
        this.topLayout = linearLayout;
        this.contentLayout = linearLayout2;
        this.emptyLayout = linearLayout3;
        this.errorLayout = linearLayout4;
        this.headerLayout = relativeLayout;
        this.footerLayout = relativeLayout2;
        this.loadingView = ngBaseDishMenuFragmentBinding;
        this.refreshLayout = swipeRefreshLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.descriptionText = textView3;
    }

    @NonNull
    public static DishMenuFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishMenuFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (DishMenuFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_dish_menu_fragment, viewGroup, z, obj);
    }
}
