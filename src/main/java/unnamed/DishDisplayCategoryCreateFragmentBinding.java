/*
 * Data-binding holder for a layout holding two buttons, a LinearLayout and a RecyclerView, each
 * exposed as a non-null final field set by the protected constructor. The class is abstract, so
 * instances come only from inflate: the three-argument form supplies DataBindingUtil's default
 * component to the four-argument form, which inflates
 * LayoutRes4.ng_dish_display_category_create_fragment through ViewDataBinding.inflateInternal and
 * casts the result to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class DishDisplayCategoryCreateFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount goes unchanged to ViewDataBinding; the four views are stored exactly as
     * passed.
     */
    protected DishDisplayCategoryCreateFragmentBinding(Object bindingComponent, View root, int localFieldCount, Button firstButton, Button secondButton, LinearLayout buttonContainer, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonContainer = buttonContainer;
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static DishDisplayCategoryCreateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DishDisplayCategoryCreateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding generated for this layout resource is a subclass of
        // this class; otherwise a ClassCastException is thrown.
        return (DishDisplayCategoryCreateFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_display_category_create_fragment, root, attachToRoot, component);
    }
}
