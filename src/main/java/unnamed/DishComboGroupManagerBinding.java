/*
 * Data Binding class for the dish combo group manager layout. It exposes each view of that layout
 * as a non-null final field and holds a bindable DishComboFragment as its variable. Instances come
 * from the static inflate methods, which go through ViewDataBinding.inflateInternal with the
 * layout resource, and a concrete subclass supplies setViewModel.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.combo.view.DishComboFragment;

public abstract class DishComboGroupManagerBinding extends ViewDataBinding {
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button rightButton;
    @NonNull
    public final LinearLayout buttonBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RecyclerView groupList;
    @NonNull
    public final TextView countText;
    @Bindable
    protected DishComboFragment viewModel;

    /**
     * Receives the views already resolved from the inflated root and only stores them; the first
     * three arguments go unchanged to ViewDataBinding.
     */
    protected DishComboGroupManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button leftButton, Button rightButton, LinearLayout buttonBar, TextView titleText, LinearLayout contentLayout, ImageView iconView, RelativeLayout headerLayout, LinearLayout footerLayout, RelativeLayout emptyLayout, RecyclerView groupList, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.buttonBar = buttonBar;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.emptyLayout = emptyLayout;
        this.groupList = groupList;
        this.countText = countText;
    }

    @NonNull
    public static DishComboGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DishComboGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource fixes which views the binding expects; the return type is inferred
        // from the generic inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_combo_group_manager_fragment, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable DishComboFragment viewModel);
}
