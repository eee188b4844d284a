package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_home_important_message_card, the home important-message card: its title, the
 * horizontal list of message pages and the dot indicator under it.
 * NgHomeImportantMessageCardBindingImpl implements it.
 */
public abstract class ImportantMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout llCircleIndicator;

    protected ImportantMessageBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView,
                                      RecyclerView recyclerView, LinearLayout llCircleIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.llCircleIndicator = llCircleIndicator;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    @NonNull
    public static ImportantMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout through the given binding component.
     */
    @NonNull
    public static ImportantMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ImportantMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_important_message_card, root, attachToRoot, component);
    }
}
