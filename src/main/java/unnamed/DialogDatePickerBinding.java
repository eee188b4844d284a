/*
 * Data binding class for the date picker dialog layout. It keeps final references to that layout's
 * views, set once by the constructor, and two static methods inflate
 * LayoutRes4.ng_dialog_date_picker into an instance through ViewDataBinding.inflateInternal.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

public abstract class DialogDatePickerBinding extends ViewDataBinding {
    /**
     * The only view marked Nullable, so callers must check it for null before use. All other view
     * fields are NonNull.
     */
    @Nullable
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout pickerContainer;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatTextView startDateLabel;

    @NonNull
    public final RadioButton timeRadio;

    @NonNull
    public final AppCompatTextView tipLabel;

    @NonNull
    public final RadioButton dayRadio;

    @NonNull
    public final AppCompatTextView startLabel;

    @NonNull
    public final RadioButton monthRadio;

    @NonNull
    public final RadioButton yearRadio;

    @NonNull
    public final RadioGroup modeGroup;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final NGWheelPickerView wheelPicker;

    @NonNull
    public final View closeView;

    /**
     * Arguments are positional, and their order differs from the order the fields are declared in,
     * so a subclass must pass the views in exactly this sequence. bindingComponent, root and
     * localFieldCount go unchanged to ViewDataBinding.
     */
    protected DialogDatePickerBinding(Object bindingComponent, View root, int localFieldCount, View closeView, AppCompatTextView titleView, View topDivider, View bottomDivider, FrameLayout contentFrame, LinearLayout pickerContainer, RadioGroup modeGroup, RadioButton yearRadio, RadioButton monthRadio, RadioButton dayRadio, RadioButton timeRadio, AppCompatTextView startLabel, AppCompatTextView startDateLabel, AppCompatTextView tipLabel, NGWheelPickerView wheelPicker) {
        super(bindingComponent, root, localFieldCount);
        this.closeView = closeView;
        this.titleView = titleView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.contentFrame = contentFrame;
        this.pickerContainer = pickerContainer;
        this.modeGroup = modeGroup;
        this.yearRadio = yearRadio;
        this.monthRadio = monthRadio;
        this.dayRadio = dayRadio;
        this.timeRadio = timeRadio;
        this.startLabel = startLabel;
        this.startDateLabel = startDateLabel;
        this.tipLabel = tipLabel;
        this.wheelPicker = wheelPicker;
    }

    @NonNull
    public static DialogDatePickerBinding inflateDefault(@NonNull LayoutInflater inflater) {
        // This uses the default binding component returned by DataBindingUtil.getDefaultComponent().
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated in favour of inflateDefault, which calls this method with the default binding
     * component.
     */
    @Deprecated
    @NonNull
    public static DialogDatePickerBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToParent false means the inflated root is not added to any view
        // group, so the caller attaches it. The result is cast to this class.
        return (DialogDatePickerBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dialog_date_picker, null, false, bindingComponent);
    }
}
