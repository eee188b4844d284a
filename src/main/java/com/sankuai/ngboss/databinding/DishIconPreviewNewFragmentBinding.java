/*
 * Base binding for the ng_dish_icon_preview_fragment_new layout, exposing nineteen of its views as
 * public final fields and declaring no layout variables. The views form a title area, the preview
 * image, and a ratio radio group with four options, three of which also have a container. They
 * also include replace, re-clip and delete actions and three text lines for description, hint and
 * footer. A subclass supplies every view through the constructor. The inflate overloads load the
 * layout through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public abstract class DishIconPreviewNewFragmentBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final TextView titleText;
    public final ImageView dishIconPreview;
    /**
     * One container exists per fixed ratio (4:3, 1:1 and 16:9); the custom option has a radio
     * button but no container field.
     */
    public final LinearLayout scale43Container;
    public final LinearLayout scale11Container;
    public final LinearLayout scale169Container;
    public final LinearLayout replaceIconContainer;
    public final RadioGroup ratioRadioGroup;
    public final TextView reClipIconText;
    public final TextView replaceIconText;
    public final RadioButton scale43RadioButton;
    public final RadioButton scale11RadioButton;
    public final RadioButton scale169RadioButton;
    /**
     * The fourth option in ratioRadioGroup, beside the three fixed ratios.
     */
    public final RadioButton customRadioButton;
    public final LinearLayout deleteIconContainer;
    public final TextView titleContent;
    public final TextView descriptionText;
    public final TextView hintText;
    public final TextView footerText;

    /**
     * Nineteen positional parameters with heavily repeated types: seven TextViews, five
     * LinearLayouts, four RadioButtons and two ImageViews. A misordered argument compiles and
     * binds the wrong view to a field, so any subclass must pass the views in exactly this order.
     */
    protected DishIconPreviewNewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                ImageView backIcon, TextView titleText, ImageView dishIconPreview,
                                                LinearLayout scale43Container, LinearLayout scale11Container,
                                                LinearLayout scale169Container, LinearLayout replaceIconContainer,
                                                RadioGroup ratioRadioGroup, TextView reClipIconText,
                                                TextView replaceIconText, RadioButton scale43RadioButton,
                                                RadioButton scale11RadioButton, RadioButton scale169RadioButton,
                                                RadioButton customRadioButton, LinearLayout deleteIconContainer,
                                                TextView titleContent, TextView descriptionText, TextView hintText,
                                                TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.dishIconPreview = dishIconPreview;
        this.scale43Container = scale43Container;
        this.scale11Container = scale11Container;
        this.scale169Container = scale169Container;
        this.replaceIconContainer = replaceIconContainer;
        this.ratioRadioGroup = ratioRadioGroup;
        this.reClipIconText = reClipIconText;
        this.replaceIconText = replaceIconText;
        this.scale43RadioButton = scale43RadioButton;
        this.scale11RadioButton = scale11RadioButton;
        this.scale169RadioButton = scale169RadioButton;
        this.customRadioButton = customRadioButton;
        this.deleteIconContainer = deleteIconContainer;
        this.titleContent = titleContent;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    public static DishIconPreviewNewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishIconPreviewNewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Throws ClassCastException if the binding produced for this layout is not a
        // DishIconPreviewNewFragmentBinding.
        return (DishIconPreviewNewFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_icon_preview_fragment_new, root, attachToRoot, bindingComponent);
    }
}
