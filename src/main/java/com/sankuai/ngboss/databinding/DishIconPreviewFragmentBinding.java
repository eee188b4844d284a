/*
 * Base binding for the icon preview fragment layout, exposing its twelve views as public final
 * fields. They form a title bar with a back icon and title, a preview image, a radio group with
 * three ratio buttons, and three action views for re-clip, replace and delete. It declares no
 * layout variables. The inflate overloads load the layout through ViewDataBinding.inflateInternal
 * and cast the result to this type.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public abstract class DishIconPreviewFragmentBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final LinearLayout deleteIconContainer;
    public final ImageView dishIconPreview;
    public final RelativeLayout rootLayout;
    /**
     * Holds the three scale radio buttons; this binding attaches no listener to it.
     */
    public final RadioGroup ratioRadioGroup;
    public final TextView reClipIconText;
    public final LinearLayout replaceIconContainer;
    public final RadioButton scale11RadioButton;
    public final RadioButton scale169RadioButton;
    public final RadioButton scale43RadioButton;
    public final LinearLayout titleBar;
    public final TextView titleContent;

    /**
     * Twelve positional view parameters, several sharing a type: three RadioButtons, three
     * LinearLayouts and two ImageViews. A swapped argument therefore compiles and silently assigns
     * the wrong view to a field.
     */
    protected DishIconPreviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView backIcon, LinearLayout deleteIconContainer, ImageView dishIconPreview,
                                             RelativeLayout rootLayout, RadioGroup ratioRadioGroup, TextView reClipIconText,
                                             LinearLayout replaceIconContainer, RadioButton scale11RadioButton,
                                             RadioButton scale169RadioButton, RadioButton scale43RadioButton,
                                             LinearLayout titleBar, TextView titleContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.deleteIconContainer = deleteIconContainer;
        this.dishIconPreview = dishIconPreview;
        this.rootLayout = rootLayout;
        this.ratioRadioGroup = ratioRadioGroup;
        this.reClipIconText = reClipIconText;
        this.replaceIconContainer = replaceIconContainer;
        this.scale11RadioButton = scale11RadioButton;
        this.scale169RadioButton = scale169RadioButton;
        this.scale43RadioButton = scale43RadioButton;
        this.titleBar = titleBar;
        this.titleContent = titleContent;
    }

    public static DishIconPreviewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishIconPreviewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Throws ClassCastException if the binding produced for this layout is not of this type.
        return (DishIconPreviewFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_icon_preview_fragment, root, attachToRoot, bindingComponent);
    }
}
