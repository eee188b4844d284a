package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for the ng_account_book_home_header layout, the group row of the account book home
 * list: the day, its expense and income amounts with their labels, the expand arrow and the
 * shadow shown under a collapsed group.
 */
public abstract class AccountBookHomeHeaderBinding extends ViewDataBinding {
    /** ng_date: the day. */
    @NonNull
    public final TextView titleView;
    /** ng_type_out: the expense label. */
    @NonNull
    public final TextView countView;
    /** ng_out_money: the expense amount. */
    @NonNull
    public final TextView balanceView;
    /** ng_type_in: the income label. */
    @NonNull
    public final TextView timeView;
    /** ng_in_money: the income amount. */
    @NonNull
    public final TextView subtitleView;
    /** ng_arrow_indicator */
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View shadow;

    protected AccountBookHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, TextView countView, TextView balanceView, TextView timeView,
            TextView subtitleView, ImageView iconView, View shadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.countView = countView;
        this.balanceView = balanceView;
        this.timeView = timeView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.shadow = shadow;
    }

    public static AccountBookHomeHeaderBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default binding component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountBookHomeHeaderBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must come from ng_account_book_home_header.
        return (AccountBookHomeHeaderBinding) ViewDataBinding.bind(component, view, R.layout.ng_account_book_home_header);
    }
}
