/*
 * Binds the ng_dish_record_fragment layout, keeping a final reference to each of its views. Two
 * static inflate methods create it through the Android data binding library. One uses the default
 * binding component and the other takes an explicit one. Callers reach the views through these
 * fields rather than by looking them up by id.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The class is abstract, so inflate must return a concrete subclass that
 * ViewDataBinding.inflateInternal produces for this layout.
 */
public abstract class NgDishRecordFragmentBinding extends ViewDataBinding {

    @NonNull
    public final View dishNameView;
    @NonNull
    public final View dishDividerView;
    @NonNull
    public final RelativeLayout dishTopLayout;
    @NonNull
    public final View dishBottomDivider;
    @NonNull
    public final View dishSpacerView;
    @NonNull
    public final LinearLayout dishContainerLayout;
    @NonNull
    public final RelativeLayout dishLeftLayout;
    @NonNull
    public final RelativeLayout dishRightLayout;
    /**
     * There are six image slots, and each field is bound to its own view.
     */
    @NonNull
    public final ImageView dishImageOne;
    @NonNull
    public final ImageView dishImageTwo;
    @NonNull
    public final ImageView dishImageThree;
    @NonNull
    public final ImageView dishImageFour;
    @NonNull
    public final ImageView dishImageFive;
    @NonNull
    public final ImageView dishImageSix;
    /**
     * There are seven item containers, one more than the image slots.
     */
    @NonNull
    public final RelativeLayout dishItemLayoutOne;
    @NonNull
    public final RelativeLayout dishItemLayoutTwo;
    @NonNull
    public final RelativeLayout dishItemLayoutThree;
    @NonNull
    public final RelativeLayout dishItemLayoutFour;
    @NonNull
    public final RelativeLayout dishItemLayoutFive;
    @NonNull
    public final RelativeLayout dishItemLayoutSix;
    @NonNull
    public final RelativeLayout dishItemLayoutSeven;
    @NonNull
    public final ImageView dishIconView;
    /**
     * The text fields are bound in the same order as the constructor parameters.
     */
    @NonNull
    public final TextView dishTitleView;
    @NonNull
    public final TextView dishSubtitleView;
    @NonNull
    public final TextView dishPriceView;
    @NonNull
    public final TextView dishCountView;
    @NonNull
    public final TextView dishUnitView;
    @NonNull
    public final TextView dishNoteView;
    @NonNull
    public final TextView dishTimeView;
    @NonNull
    public final TextView dishStatusView;
    @NonNull
    public final TextView dishOperatorView;
    @NonNull
    public final TextView dishExtraView;
    @NonNull
    public final TextView dishTotalView;

    /**
     * Arguments are positional, so swapping two parameters of the same type would silently bind
     * the wrong view. _localFieldCount is the number of observable fields passed on to
     * ViewDataBinding.
     */
    protected NgDishRecordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dishNameView
        , View dishDividerView
        , RelativeLayout dishTopLayout
        , View dishBottomDivider
        , View dishSpacerView
        , LinearLayout dishContainerLayout
        , RelativeLayout dishLeftLayout
        , RelativeLayout dishRightLayout
        , ImageView dishImageOne
        , ImageView dishImageTwo
        , ImageView dishImageThree
        , ImageView dishImageFour
        , ImageView dishImageFive
        , ImageView dishImageSix
        , RelativeLayout dishItemLayoutOne
        , RelativeLayout dishItemLayoutTwo
        , RelativeLayout dishItemLayoutThree
        , RelativeLayout dishItemLayoutFour
        , RelativeLayout dishItemLayoutFive
        , RelativeLayout dishItemLayoutSix
        , RelativeLayout dishItemLayoutSeven
        , ImageView dishIconView
        , TextView dishTitleView
        , TextView dishSubtitleView
        , TextView dishPriceView
        , TextView dishCountView
        , TextView dishUnitView
        , TextView dishNoteView
        , TextView dishTimeView
        , TextView dishStatusView
        , TextView dishOperatorView
        , TextView dishExtraView
        , TextView dishTotalView
    ) {
        // Java requires the superclass call to come first, and it stores the component and root
        // view before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.dishNameView = dishNameView;
        this.dishDividerView = dishDividerView;
        this.dishTopLayout = dishTopLayout;
        this.dishBottomDivider = dishBottomDivider;
        this.dishSpacerView = dishSpacerView;
        this.dishContainerLayout = dishContainerLayout;
        this.dishLeftLayout = dishLeftLayout;
        this.dishRightLayout = dishRightLayout;
        this.dishImageOne = dishImageOne;
        this.dishImageTwo = dishImageTwo;
        this.dishImageThree = dishImageThree;
        this.dishImageFour = dishImageFour;
        this.dishImageFive = dishImageFive;
        this.dishImageSix = dishImageSix;
        this.dishItemLayoutOne = dishItemLayoutOne;
        this.dishItemLayoutTwo = dishItemLayoutTwo;
        this.dishItemLayoutThree = dishItemLayoutThree;
        this.dishItemLayoutFour = dishItemLayoutFour;
        this.dishItemLayoutFive = dishItemLayoutFive;
        this.dishItemLayoutSix = dishItemLayoutSix;
        this.dishItemLayoutSeven = dishItemLayoutSeven;
        this.dishIconView = dishIconView;
        this.dishTitleView = dishTitleView;
        this.dishSubtitleView = dishSubtitleView;
        this.dishPriceView = dishPriceView;
        this.dishCountView = dishCountView;
        this.dishUnitView = dishUnitView;
        this.dishNoteView = dishNoteView;
        this.dishTimeView = dishTimeView;
        this.dishStatusView = dishStatusView;
        this.dishOperatorView = dishOperatorView;
        this.dishExtraView = dishExtraView;
        this.dishTotalView = dishTotalView;
    }

    /**
     * This uses the component from DataBindingUtil.getDefaultComponent() and otherwise behaves
     * like the four-argument overload.
     */
    @NonNull
    public static NgDishRecordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgDishRecordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is non-null, it supplies layout parameters, and the view is added to it only
        // when attachToRoot is true. The cast throws ClassCastException if the binding created for
        // this layout is not this type.
        return (NgDishRecordFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_record_fragment, root, attachToRoot, component);
    }
}
