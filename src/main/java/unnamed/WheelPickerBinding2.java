/*
 * Data-binding base for a wheel picker layout. It exposes the content area, left and right
 * buttons, title and wheel view as final fields. It also holds a bindable WheelBottomDialog item
 * that concrete subclasses set through setItem.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

public abstract class WheelPickerBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView leftButton;

    @NonNull
    public final TextView rightButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final NGWheelPickerView wheelPicker;

    @Bindable
    protected WheelBottomDialog item;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then stores each view
     * reference.
     */
    protected WheelPickerBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, TextView leftButton, TextView rightButton, TextView titleView, NGWheelPickerView wheelPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleView = titleView;
        this.wheelPicker = wheelPicker;
    }

    public abstract void setItem(@Nullable WheelBottomDialog item);
}
