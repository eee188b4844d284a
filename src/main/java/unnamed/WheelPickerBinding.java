/*
 * Abstract binding base holding six final view references for a wheel picker row, each set once by
 * the subclass constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

public abstract class WheelPickerBinding extends ViewDataBinding {

    @NonNull
    public final TextView decreaseButton;

    @NonNull
    public final TextView increaseButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final NGWheelPickerView wheelPicker;

    @NonNull
    public final TextView unitView;

    /**
     * The argument order is decrease, increase, title, value, unit, then the wheel view, which
     * differs from the field order. Subclasses must pass views in this order, and localFieldCount
     * goes straight to ViewDataBinding.
     */
    protected WheelPickerBinding(Object bindingComponent, View root, int localFieldCount,
                           TextView decreaseButton,
                           TextView increaseButton,
                           TextView titleView,
                           TextView valueView,
                           TextView unitview,
                           NGWheelPickerView wheelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.titleView = titleView;
        this.valueView = valueView;
        this.wheelPicker = wheelView;
        this.unitView = unitview;
    }
}
