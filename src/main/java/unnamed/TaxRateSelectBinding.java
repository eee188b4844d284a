/*
 * Data binding base for a tax rate selection layout. It holds the inflated title, notice,
 * subtitle, recyclerView and search box text views plus a wheel picker, all as non-null final
 * fields.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

public abstract class TaxRateSelectBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView noticeView;
    @NonNull
    public final TextView recyclerView;
    @NonNull
    public final TextView searchBox;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final NGWheelPickerView wheelPicker;

    /**
     * The view parameters come in a different order from the fields, but each is assigned by name,
     * so callers must pass them in the parameter order.
     */
    protected TaxRateSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView noticeView, TextView subtitleView, TextView recyclerView, TextView searchBox, NGWheelPickerView wheelPicker) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;
        this.noticeView = noticeView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.searchBox = searchBox;
        this.wheelPicker = wheelPicker;
    }
}
