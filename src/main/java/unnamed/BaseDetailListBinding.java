package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binding for ng_home_report_card_layout: the views and variables that DetailListBinding fills.
 */
public abstract class BaseDetailListBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnDetail;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    protected BaseDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnDetail, RecyclerView recyclerView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDetail = btnDetail;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static BaseDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaseDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BaseDetailListBinding) ViewDataBinding.inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_home_report_card_layout, root, attachToRoot, component);
    }
}
