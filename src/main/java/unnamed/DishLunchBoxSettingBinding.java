/*
 * Data-binding class for the lunch-box setting layout. It holds the views found in that layout and
 * two bindable variables: a DishLunchBoxFragment and a DishLunchBoxViewModel. The static inflate
 * methods inflate the layout through ViewDataBinding.inflateInternal and cast the result to this
 * type. A concrete subclass supplies the abstract setters that push the variables into the views.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;

public abstract class DishLunchBoxSettingBinding extends ViewDataBinding {

    @NonNull
    public final NGSingleLineView singleLineView;

    @NonNull
    public final NgSingleLineNumView numLineView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NGSwitchLineView switchView;

    @NonNull
    public final NGSwitchLineView secondSwitchView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @Bindable
    protected DishLunchBoxFragment baseViewModel;

    @Bindable
    protected DishLunchBoxViewModel lunchBoxViewModel;

    /**
     * The subclass constructor calls this with views already located in the inflated root. Each
     * one is stored as given in the final fields.
     */
    protected DishLunchBoxSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, NGSingleLineView singleLineView, NgSingleLineNumView numLineView, LinearLayout contentLayout, NGSwitchLineView switchView, NGSwitchLineView secondSwitchView, Button confirmButton, LinearLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.singleLineView = singleLineView;
        this.numLineView = numLineView;
        this.contentLayout = contentLayout;
        this.switchView = switchView;
        this.secondSwitchView = secondSwitchView;
        this.confirmButton = confirmButton;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public static DishLunchBoxSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishLunchBoxSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding created for LayoutRes4.ng_dish_lunch_box_setting is this
        // type.
        return (DishLunchBoxSettingBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_lunch_box_setting, root, attachToRoot, component);
    }

    public abstract void setBaseViewModel(@Nullable DishLunchBoxFragment baseViewModel);

    public abstract void setLunchBoxViewModel(@Nullable DishLunchBoxViewModel lunchBoxViewModel);
}
