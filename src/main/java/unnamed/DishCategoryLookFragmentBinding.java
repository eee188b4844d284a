/*
 * Abstract binding for the ng_dish_category_look_fragment layout that holds sixteen views as
 * non-null final fields: nine TextViews, two ImageViews, two RelativeLayouts and three
 * LinearLayouts. Subclasses supply every view through the protected constructor, which assigns
 * them once, so the fields can be read without null checks after construction. Callers obtain an
 * instance through the inflate overloads, which pick the layout resource and the binding
 * component.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class DishCategoryLookFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView stockView;
    @NonNull
    public final TextView sortView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView dishCountView;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView middleView;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final LinearLayout bottomLayout;
    protected DishCategoryLookFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameView
        , ImageView iconView
        , RelativeLayout headerLayout
        , TextView countView
        , TextView priceView
        , TextView stockView
        , TextView sortView
        , ImageView imageView
        , RelativeLayout footerLayout
        , TextView dishCountView
        , LinearLayout leftLayout
        , TextView statusView
        , TextView middleView
        , LinearLayout rightLayout
        , TextView labelView
        , LinearLayout bottomLayout
    ) {
        // The base ViewDataBinding receives the binding component, the root view and the count of
        // locally observed fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.countView = countView;
        this.priceView = priceView;
        this.stockView = stockView;
        this.sortView = sortView;
        this.imageView = imageView;
        this.footerLayout = footerLayout;
        this.dishCountView = dishCountView;
        this.leftLayout = leftLayout;
        this.statusView = statusView;
        this.middleView = middleView;
        this.rightLayout = rightLayout;
        this.labelView = labelView;
        this.bottomLayout = bottomLayout;
    }
    @NonNull
    public static DishCategoryLookFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), so this overload and the
        // deprecated one given that component produce the same binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DishCategoryLookFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates ng_dish_category_look_fragment into root, attaching it only
        // when attachToRoot is true, and the result is cast to this type; a binding of any other
        // type would make the cast throw ClassCastException.
        return (DishCategoryLookFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_category_look_fragment, root, attachToRoot, bindingComponent);
    }
}
