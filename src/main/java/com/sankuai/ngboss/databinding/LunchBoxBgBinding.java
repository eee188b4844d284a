/*
 * Declares the shared shape of the lunch-box background binding: six view fields assigned once in
 * the constructor, two bindable variables held in protected fields, and abstract setters for a
 * concrete subclass to implement with its own dirty-flag handling. The static inflate methods
 * create the binding from the ng_dish_lunch_box_bg layout and cast the result to this type, so
 * that layout must map to a subclass of it.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LunchBoxBgBinding extends ViewDataBinding {

    public final android.widget.Button bottomButton;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.RelativeLayout lunchBoxLayout;
    public final com.sankuai.ngboss.ui.line.NGSingleLineView lunchBoxTitleLine;
    public final android.support.v7.widget.RecyclerView lunchBoxList;
    public final android.widget.Button manageButton;

    /**
     * Written by the subclass's setDishParameters and read both during binding passes and in click
     * callbacks.
     */
    @Bindable
    protected com.sankuai.ngboss.mainfeature.dish.parameters.ParamsDisplayItem mDishParameters;
    @Bindable
    protected com.sankuai.ngboss.mainfeature.dish.parameters.ui.LunchBoxFragment mDishUiState;

    /**
     * The subclass passes views it has already cast from its mapped bindings array;
     * _localFieldCount is the number of observable fields it tracks.
     */
    protected LunchBoxBgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button bottomButton
        , android.widget.LinearLayout bottomLayout
        , android.widget.RelativeLayout lunchBoxLayout
        , com.sankuai.ngboss.ui.line.NGSingleLineView lunchBoxTitleLine
        , android.support.v7.widget.RecyclerView lunchBoxList
        , android.widget.Button manageButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButton = bottomButton;
        this.bottomLayout = bottomLayout;
        this.lunchBoxLayout = lunchBoxLayout;
        this.lunchBoxTitleLine = lunchBoxTitleLine;
        this.lunchBoxList = lunchBoxList;
        this.manageButton = manageButton;
    }

    public abstract void setDishParameters(com.sankuai.ngboss.mainfeature.dish.parameters.ParamsDisplayItem DishParameters);
    public abstract void setDishUiState(com.sankuai.ngboss.mainfeature.dish.parameters.ui.LunchBoxFragment DishUiState);

    public static LunchBoxBgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the app's default DataBindingComponent, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LunchBoxBgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding; if that binding is not a
        // LunchBoxBgBinding, this cast throws ClassCastException.
        return ((LunchBoxBgBinding)ViewDataBinding.inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_dish_lunch_box_bg, root, attachToRoot, bindingComponent));
    }
}
