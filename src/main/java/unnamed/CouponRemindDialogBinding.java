/*
 * Holds typed references to the views of the coupon-reminder dialog layout, built through data
 * binding. The static inflate methods inflate LayoutRes4.ng_coupon_remind_dialog with no parent
 * and without attaching it, and the binding returned by inflateInternal fills these fields through
 * the protected constructor. Callers then reach each container, button, check box and text through
 * the public final fields.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager;

/**
 * 优惠券提醒弹窗
 * <p>
 * Use the {@link CouponRemindDialogBinding#inflate} static method to create an instance.
 */
public abstract class CouponRemindDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout categoryLayout;
    @NonNull
    public final LinearLayout itemsLayout;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final FlipperViewpager flipperViewpager;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button middleButton;
    @NonNull
    public final Button rightButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView actionText;

    /**
     * Passes the binding component, root view and number of observed local fields to
     * ViewDataBinding, then keeps each view as given.
     */
    protected CouponRemindDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout categoryLayout, LinearLayout itemsLayout, CheckBox checkBox, FlipperViewpager flipperViewpager, View divider, LinearLayout bottomLayout, Button leftButton, Button middleButton, Button rightButton, TextView titleText, TextView messageText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryLayout = categoryLayout;
        this.itemsLayout = itemsLayout;
        this.checkBox = checkBox;
        this.flipperViewpager = flipperViewpager;
        this.divider = divider;
        this.bottomLayout = bottomLayout;
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionText = actionText;
    }

    /**
     * The returned binding's root is not attached to any parent, so the caller must place
     * getRoot() into a dialog or window.
     */
    @NonNull
    public static CouponRemindDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the two-argument overload, passing DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing a null parent and false for attach means the layout's root is inflated on its own,
     * with no parent to receive it.
     */
    @Deprecated
    @NonNull
    public static CouponRemindDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CouponRemindDialogBinding>inflateInternal(inflater, LayoutRes4.ng_coupon_remind_dialog, null, false, bindingComponent);
    }
}
