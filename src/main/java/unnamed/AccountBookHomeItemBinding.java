/*
 * Binding for an account-book home list item that holds eleven non-null view references taken from
 * a view that already exists. The static bind methods attach a binding to such a view through
 * ViewDataBinding.bind with the ng_account_book_home_item id from LayoutRes4, so the view passed
 * in is expected to come from that layout.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

public abstract class AccountBookHomeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final AppCompatTextView tagView;
    @NonNull
    public final TextView titleView;

    /**
     * Views arrive in the order space, divider, titleView, subtitleView, iconView, nameView,
     * priceView, countView, statusView, arrowView, tagView, which is not the field order above. A
     * caller must keep this parameter order, or views end up in the wrong fields.
     */
    protected AccountBookHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Space space, View divider, TextView titleView, TextView subtitleView, ImageView iconView, TextView nameView, TextView priceView, TextView countView, TextView statusView, ImageView arrowView, AppCompatTextView tagView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.space = space;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.countView = countView;
        this.statusView = statusView;
        this.arrowView = arrowView;
        this.tagView = tagView;
    }

    /**
     * Uses the process-wide default binding component from DataBindingUtil, which is null unless
     * one has been set.
     */
    public static AccountBookHomeItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountBookHomeItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding returned for this layout id is a subclass of this type.
        return (AccountBookHomeItemBinding) ViewDataBinding.bind(component, view, LayoutRes4.ng_account_book_home_item);
    }
}
