package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sankuai.ngboss.R;

/**
 * Binding for ng_home_channel_popup_item: one row of the channel picker popup; item is the channel name shown.
 */
public abstract class ChannelItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView channelName;

    @Bindable
    protected String mItem;

    protected ChannelItemBinding(Object bindingComponent, View root, int localFieldCount, TextView channelName) {
        super(bindingComponent, root, localFieldCount);
        this.channelName = channelName;
    }

    /**
     * Sets the layout variable item, the channel name of the row.
     */
    public abstract void bindItem(@Nullable String item);

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (ChannelItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_channel_popup_item, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view inflated from the layout, with the default binding component.
     */
    @NonNull
    public static ChannelItemBinding bind(@NonNull View view) {
        return (ChannelItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ng_home_channel_popup_item);
    }
}
