package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binding for the ng_shop_and_group_info_header_item layout (the group title row of the
 * merchant-info list); ShopAndGroupInfoHeaderItemBinding fills it.
 */
public abstract class InfoTypeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    protected InfoTypeItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    @NonNull
    public static InfoTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.sankuai.ngboss.R.layout.ng_shop_and_group_info_header_item, root, attachToRoot);
    }
}
