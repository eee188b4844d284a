/*
 * Data-binding class for the ng_multi_category_select_fragment layout. It exposes the layout's
 * views as final fields: title, arrows, select-all box, confirm button, category tabs and pager.
 * The static inflate methods build it through ViewDataBinding.inflateInternal. The subclass that
 * inflateInternal returns supplies the views through the protected constructor.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.select.NGCheckBox;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

/**
 * Each field is fixed at construction, so the view references stay valid for the life of the
 * binding.
 */
public abstract class MultiCategorySelectFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final NGTabLayout categoryTabLayout;
    @NonNull
    public final NGCheckBox selectAllCheckBox;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ViewPager categoryPager;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The parameter order here differs from the order of the assignments below. Callers must pass
     * the views in this signature's order; two parameters share the RelativeLayout type and three
     * share the ImageView type, so a swap would still compile.
     */
    protected MultiCategorySelectFragmentBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ImageView imageLeft, ImageView imageRight, Button confirmButton, NGCheckBox selectAllCheckBox, TextView titleText, RelativeLayout contentLayout, NGTabLayout categoryTabLayout, ViewPager categoryPager) {
        // Hands the component, root view and count of observable local fields to ViewDataBinding,
        // which manages binding updates.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.categoryTabLayout = categoryTabLayout;
        this.selectAllCheckBox = selectAllCheckBox;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.contentLayout = contentLayout;
        this.categoryPager = categoryPager;
        this.titleText = titleText;
        this.rootLayout = rootLayout;

    }

    @NonNull
    public static MultiCategorySelectFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form using the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MultiCategorySelectFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout into root according to attachToRoot and casts the binding that
        // inflateInternal creates for that layout to this type.
        return (MultiCategorySelectFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_multi_category_select_fragment, root, attachToRoot, bindingComponent);
    }
}
