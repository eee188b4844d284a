package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

/**
 * Binding for ng_boss_wheel_single_date_duration_dialog: the views and variables that WheelPickerDialogBinding3 fills.
 */
public abstract class DateRangeBinding extends ViewDataBinding {

    @NonNull
    public final TextView ngCancelTv;

    @NonNull
    public final TextView ngConfirmTv;

    @NonNull
    public final TextView ngTipTv;

    @NonNull
    public final TextView ngTitleTv;

    @NonNull
    public final NGWheelPickerView ngWheelPicker;

    protected DateRangeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ngCancelTv, TextView ngConfirmTv, TextView ngTipTv, TextView ngTitleTv, NGWheelPickerView ngWheelPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngCancelTv = ngCancelTv;
        this.ngConfirmTv = ngConfirmTv;
        this.ngTipTv = ngTipTv;
        this.ngTitleTv = ngTitleTv;
        this.ngWheelPicker = ngWheelPicker;
    }
}
