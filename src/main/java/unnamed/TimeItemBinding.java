package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Data binding class for the ng_promotion_time_list_item layout (one time period row): the period
 * text, bound from the time variable, and the remove icon. PromotionTimeListItemBinding fills the
 * views.
 */
public abstract class TimeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView removeView;
    @NonNull
    public final TextView timeView;
    @Bindable
    protected String time;

    protected TimeItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView removeView,
            TextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.removeView = removeView;
        this.timeView = timeView;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public abstract void setTime(@Nullable String time);

    /**
     * Binds an inflated ng_promotion_time_list_item view with the default DataBindingComponent.
     */
    public static TimeItemBinding bind(@NonNull View view) {
        return (TimeItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.ng_promotion_time_list_item);
    }
}
