/*
 * Data-binding base for the business card item layout, holding its five child views as final
 * fields. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding and stores the views it is handed; subclasses supply those views. Both inflate
 * methods end in ViewDataBinding.inflateInternal with the business card layout resource.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.fonttext.MTFontTextView;

public abstract class ItemBusinessCardBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView statusView;

    @NonNull
    public final MTFontTextView valueView;


    protected ItemBusinessCardBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView _iconView, AppCompatTextView _labelView, AppCompatTextView _subtitle, AppCompatTextView _statusView, MTFontTextView _value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = _iconView;
        this.labelView = _labelView;
        this.subtitleView = _subtitle;
        this.statusView = _statusView;
        this.valueView = _value;
    }

    /**
     * Uses the default binding component from DataBindingUtil; with attachToRoot true and a
     * non-null root, the inflated layout is added to root.
     */
    @NonNull
    public static ItemBusinessCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemBusinessCardBinding.inflateWithObject(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBusinessCardBinding inflateWithObject(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so every binding from this method inflates the same
        // item layout.
        return ViewDataBinding.<ItemBusinessCardBinding>inflateInternal(inflater, LayoutRes4.ng_item_business_card, root, attachToRoot, component);
    }
}
