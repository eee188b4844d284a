/*
 * Abstract data-binding class for the ng_dish_lunch_box_bg layout, holding its six views as public
 * final fields: a header, a content area with a single-line view and a RecyclerView, plus cancel
 * and confirm buttons. Callers get an instance from inflate, which creates the concrete binding
 * through ViewDataBinding.inflateInternal and casts it to this type, then supply the two bindable
 * variables through the abstract setters.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishLunchBoxFragment;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * 菜品餐盒布局绑定
 */
public abstract class DishLunchBoxBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final NGSingleLineView lineView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button confirmButton;

    /**
     * Bindable variable for the layout's item actions, set only through setItem.
     */
    @Bindable
    protected ItemActionHandler item;

    /**
     * Bindable view state, typed as the fragment itself and set only through setViewState.
     */
    @Bindable
    protected DishLunchBoxFragment viewState;

    /**
     * Stores the views found in the inflated layout. The local field count goes to the base class
     * unchanged.
     */
    protected DishLunchBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button cancelButton, LinearLayout contentLayout, RelativeLayout headerLayout, NGSingleLineView lineView,
                                  RecyclerView recyclerView, Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.lineView = lineView;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
    }

    /**
     * Implemented by the concrete binding, which stores the handler; null is allowed.
     */
    public abstract void setItem(@Nullable ItemActionHandler item);

    public abstract void setViewState(@Nullable DishLunchBoxFragment viewState);

    /**
     * Convenience overload that passes the default binding component.
     */
    @NonNull
    public static DishLunchBoxBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishLunchBoxBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        // inflateInternal returns a ViewDataBinding, so the cast only holds while this layout is
        // bound to a subclass of this class.
        return (DishLunchBoxBinding) ViewDataBinding.inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_dish_lunch_box_bg, root, attachToRoot, component);
    }

}
