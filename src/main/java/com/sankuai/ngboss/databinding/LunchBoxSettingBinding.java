/*
 * Declares the base binding for the lunch-box settings layout. It holds seven views fixed at
 * construction, a LunchBoxSettingUiState and a DishLunchBoxViewModel as bindable fields, and
 * abstract setters for a concrete subclass to implement. The static inflate methods build it from
 * the ng_dish_lunch_box_setting layout and cast the result to this type.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LunchBoxSettingBinding extends ViewDataBinding {

    public final com.sankuai.ngboss.ui.line.NGSingleLineView enableLine;
    public final com.sankuai.ngboss.ui.line.NgSingleLineNumView countLine;
    public final android.widget.LinearLayout settingContainer;
    public final com.sankuai.ngboss.ui.line.NGSwitchLineView switchLine;
    public final com.sankuai.ngboss.ui.line.NGSwitchLineView secondSwitchLine;
    public final android.widget.Button confirmButton;
    public final android.widget.LinearLayout bottomContainer;

    /**
     * Protected so the concrete subclass can read these values in its binding pass after its
     * setters store them.
     */
    @Bindable
    protected com.sankuai.ngboss.mainfeature.dish.parameters.ui.LunchBoxSettingUiState mSettingUiState;
    @Bindable
    protected com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel mViewModel;

    /**
     * Views arrive already cast by the subclass from its mapped array; the fields are final, so no
     * view can be replaced after construction.
     */
    protected LunchBoxSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.sankuai.ngboss.ui.line.NGSingleLineView enableLine
        , com.sankuai.ngboss.ui.line.NgSingleLineNumView countLine
        , android.widget.LinearLayout settingContainer
        , com.sankuai.ngboss.ui.line.NGSwitchLineView switchLine
        , com.sankuai.ngboss.ui.line.NGSwitchLineView secondSwitchLine
        , android.widget.Button confirmButton
        , android.widget.LinearLayout bottomContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enableLine = enableLine;
        this.countLine = countLine;
        this.settingContainer = settingContainer;
        this.switchLine = switchLine;
        this.secondSwitchLine = secondSwitchLine;
        this.confirmButton = confirmButton;
        this.bottomContainer = bottomContainer;
    }

    public abstract void setSettingUiState(com.sankuai.ngboss.mainfeature.dish.parameters.ui.LunchBoxSettingUiState SettingUiState);
    public abstract void setViewModel(com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel ViewModel);

    public static LunchBoxSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LunchBoxSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // The cast succeeds only if the binding for ng_dish_lunch_box_setting extends this class;
        // otherwise it throws ClassCastException.
        return ((LunchBoxSettingBinding)ViewDataBinding.inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_dish_lunch_box_setting, root, attachToRoot, bindingComponent));
    }
}
