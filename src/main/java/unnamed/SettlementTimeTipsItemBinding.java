/*
 * Data-binding holder for the settlement time tips item layout, exposing an included summary
 * binding, a container layout and two text views as final fields. Both inflate methods reach
 * ViewDataBinding.inflateInternal with the layout id LayoutRes4.ng_settlement_time_tips_item; the
 * shorter one supplies DataBindingUtil's default component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SettlementTimeTipsItemBinding extends ViewDataBinding {

    @NonNull
    public final SummaryTextBinding includedLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final LinearLayout tipsLayout;

    /**
     * Arguments arrive as summary binding, container, title, then content, which differs from the
     * field declaration order, so callers must pass them in this order or the views get swapped.
     */
    protected SettlementTimeTipsItemBinding(Object obj, View view, int i, SummaryTextBinding summaryTextBinding, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.includedLayout = summaryTextBinding;
        this.tipsLayout = linearLayout;
        this.titleView = textView;
        this.contentView = textView2;
    }

    @NonNull
    public static SettlementTimeTipsItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettlementTimeTipsItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The boolean decides whether the new view is attached to viewGroup, as with
        // LayoutInflater.inflate.
        return (SettlementTimeTipsItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_settlement_time_tips_item, viewGroup, z, obj);
    }
}
