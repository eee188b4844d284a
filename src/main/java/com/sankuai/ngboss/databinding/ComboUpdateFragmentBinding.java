/*
 * Declares the binding for the combo update screen. It has 55 public final view fields: dividers,
 * single-line, edit-line, switch-line, memo and text views, containers, a scroll container, a list
 * and a nested binding for an included panel. It also has four bindable variables: a view model, a
 * combo item model, a combo state and an enabled flag. A concrete subclass finds each view, passes
 * all of them to the protected constructor in one fixed order and implements the four abstract
 * setters. inflate creates layout ng_dish_combo_update_fragment.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.association.DishAssocitionView;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.edit.NgMemoEditText;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;
import com.sankuai.ngboss.ui.scroll.NgScrollView;

public abstract class ComboUpdateFragmentBinding extends ViewDataBinding {
    // views
    public final View divider;
    /**
     * All seven divider fields are typed as plain View, so only View methods reach them without a
     * cast.
     */
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final View dividerSix;
    public final View dividerSeven;
    public final NgScrollView scrollContainer;
    /**
     * The NGSingleLine*, NgSingleLineNumView, NGSwitchLineView and NgMemoEditText fields are
     * widget classes from the app's ui packages. Their content is not set in this class.
     */
    public final NGSingleLineEditView editLine;
    public final DishAssocitionView associationView;
    public final LinearLayout linearLayout;
    public final NGSingleLineView singleLine;
    public final NgMemoEditText memoEdit;
    public final NgMemoEditText memoEditTwo;
    public final TextView textView;
    public final LinearLayout linearLayoutTwo;
    public final LinearLayout linearLayoutThree;
    public final LinearLayout linearLayoutFour;
    public final LinearLayout linearLayoutFive;
    public final LinearLayout linearLayoutSix;
    public final LinearLayout linearLayoutSeven;
    public final LinearLayout linearLayoutEight;
    public final NGSingleLineView singleLineTwo;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayoutTwo;
    /**
     * Holds the binding object of an included layout, not a view. The panel's own views are
     * reached through that binding's fields.
     */
    public final IncludedPanelBinding includedPanel;
    /**
     * This class sets neither an adapter nor a layout manager on the list.
     */
    public final RecyclerView recyclerView;
    public final NGSingleLineEditView editLineTwo;
    public final NGSwitchLineView switchLine;
    public final NGSingleLineView singleLineThree;
    public final NgSingleLineNumView numLine;
    public final NGSingleLineQuestionMarkView questionLine;
    public final NGSingleLineEditView editLineThree;
    public final NGSingleLineEditView editLineFour;
    public final NGSingleLineEditView editLineFive;
    public final NGSingleLineEditView editLineSix;
    public final NGSingleLineEditView editLineSeven;
    public final NGSingleLineEditView editLineEight;
    public final NGSingleLineView singleLineFour;
    public final NGSingleLineView singleLineFive;
    public final NGSingleLineView singleLineSix;
    public final NGSingleLineView singleLineSeven;
    public final NGSingleLineView singleLineEight;
    public final NGSingleLineView singleLineNine;
    public final NgImageDisplayLineView imageLine;
    public final NGSwitchLineView switchLineTwo;
    public final NGSwitchLineView switchLineThree;
    public final TextView textViewTwo;
    public final TextView textViewThree;
    public final TextView textViewFour;
    public final TextView textViewFive;
    public final TextView textViewSix;
    public final TextView textViewSeven;
    public final NGSingleLineEditView editLineNine;
    public final NGSingleLineEditView editLineTen;
    // variables
    @Bindable
    protected DishComboViewModel mViewModel;
    @Bindable
    protected com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboItemModel mComboModel;
    @Bindable
    protected com.sankuai.ngboss.mainfeature.dish.combo.view.ComboState mComboState;
    /**
     * A boxed Boolean, so it can hold null as well as true and false. Code that unboxes it must
     * deal with null first.
     */
    @Bindable
    protected Boolean mEnabled;

    /**
     * Takes the three framework arguments and then all 55 views in field declaration order. A
     * subclass must pass its mapped slots in exactly this sequence. Two neighbouring parameters of
     * the same type, such as editLineThree and editLineFour, can be swapped without a compile
     * error, which would leave those fields pointing at each other's views.
     */
    protected ComboUpdateFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , View divider
        , View dividerTwo
        , View dividerThree
        , View dividerFour
        , View dividerFive
        , View dividerSix
        , View dividerSeven
        , NgScrollView scrollContainer
        , NGSingleLineEditView editLine
        , DishAssocitionView associationView
        , LinearLayout linearLayout
        , NGSingleLineView singleLine
        , NgMemoEditText memoEdit
        , NgMemoEditText memoEditTwo
        , TextView textView
        , LinearLayout linearLayoutTwo
        , LinearLayout linearLayoutThree
        , LinearLayout linearLayoutFour
        , LinearLayout linearLayoutFive
        , LinearLayout linearLayoutSix
        , LinearLayout linearLayoutSeven
        , LinearLayout linearLayoutEight
        , NGSingleLineView singleLineTwo
        , RelativeLayout relativeLayout
        , RelativeLayout relativeLayoutTwo
        , IncludedPanelBinding includedPanel
        , RecyclerView recyclerView
        , NGSingleLineEditView editLineTwo
        , NGSwitchLineView switchLine
        , NGSingleLineView singleLineThree
        , NgSingleLineNumView numLine
        , NGSingleLineQuestionMarkView questionLine
        , NGSingleLineEditView editLineThree
        , NGSingleLineEditView editLineFour
        , NGSingleLineEditView editLineFive
        , NGSingleLineEditView editLineSix
        , NGSingleLineEditView editLineSeven
        , NGSingleLineEditView editLineEight
        , NGSingleLineView singleLineFour
        , NGSingleLineView singleLineFive
        , NGSingleLineView singleLineSix
        , NGSingleLineView singleLineSeven
        , NGSingleLineView singleLineEight
        , NGSingleLineView singleLineNine
        , NgImageDisplayLineView imageLine
        , NGSwitchLineView switchLineTwo
        , NGSwitchLineView switchLineThree
        , TextView textViewTwo
        , TextView textViewThree
        , TextView textViewFour
        , TextView textViewFive
        , TextView textViewSix
        , TextView textViewSeven
        , NGSingleLineEditView editLineNine
        , NGSingleLineEditView editLineTen
        ) {
        // localFieldCount tells the base class how many observable fields it tracks for change
        // notification.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.dividerSeven = dividerSeven;
        this.scrollContainer = scrollContainer;
        this.editLine = editLine;
        this.associationView = associationView;
        this.linearLayout = linearLayout;
        this.singleLine = singleLine;
        this.memoEdit = memoEdit;
        this.memoEditTwo = memoEditTwo;
        this.textView = textView;
        this.linearLayoutTwo = linearLayoutTwo;
        this.linearLayoutThree = linearLayoutThree;
        this.linearLayoutFour = linearLayoutFour;
        this.linearLayoutFive = linearLayoutFive;
        this.linearLayoutSix = linearLayoutSix;
        this.linearLayoutSeven = linearLayoutSeven;
        this.linearLayoutEight = linearLayoutEight;
        this.singleLineTwo = singleLineTwo;
        this.relativeLayout = relativeLayout;
        this.relativeLayoutTwo = relativeLayoutTwo;
        this.includedPanel = includedPanel;
        this.recyclerView = recyclerView;
        this.editLineTwo = editLineTwo;
        this.switchLine = switchLine;
        this.singleLineThree = singleLineThree;
        this.numLine = numLine;
        this.questionLine = questionLine;
        this.editLineThree = editLineThree;
        this.editLineFour = editLineFour;
        this.editLineFive = editLineFive;
        this.editLineSix = editLineSix;
        this.editLineSeven = editLineSeven;
        this.editLineEight = editLineEight;
        this.singleLineFour = singleLineFour;
        this.singleLineFive = singleLineFive;
        this.singleLineSix = singleLineSix;
        this.singleLineSeven = singleLineSeven;
        this.singleLineEight = singleLineEight;
        this.singleLineNine = singleLineNine;
        this.imageLine = imageLine;
        this.switchLineTwo = switchLineTwo;
        this.switchLineThree = switchLineThree;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.textViewFour = textViewFour;
        this.textViewFive = textViewFive;
        this.textViewSix = textViewSix;
        this.textViewSeven = textViewSeven;
        this.editLineNine = editLineNine;
        this.editLineTen = editLineTen;
    }

    /**
     * The four variables get their values through these abstract setters, which a concrete
     * subclass implements.
     */
    public abstract void setViewModel(DishComboViewModel viewModel);
    public abstract void setComboModel(com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboItemModel comboModel);
    public abstract void setComboState(com.sankuai.ngboss.mainfeature.dish.combo.view.ComboState comboState);
    public abstract void setEnabled(Boolean enabled);
    /**
     * Inflates with DataBindingUtil's default component. When attachToRoot is false, root only
     * supplies layout parameters and the caller must add the returned view itself.
     */
    public static ComboUpdateFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The three-argument overload forwards here, so both paths reach inflateInternal with the same
     * layout id.
     */
    @Deprecated
    public static ComboUpdateFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result is cast to this type, so the binding built for this layout id must extend
        // ComboUpdateFragmentBinding, or a ClassCastException follows.
        return (ComboUpdateFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_combo_update_fragment,
                    root, attachToRoot, bindingComponent);
    }
}
