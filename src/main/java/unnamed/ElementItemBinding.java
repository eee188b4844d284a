/*
 * Declares the data-binding class for one home data card item, exposing its icon, label and value
 * views and a bindable Element, with setElement left to a concrete subclass. The static inflate
 * methods build it from the card item layout, and the shorter one passes the default binding
 * component.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;
import com.sankuai.ngboss.ui.fonttext.MTFontTextView;

public abstract class ElementItemBinding extends ViewDataBinding {

    @Bindable
    protected Element mElement;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final MTFontTextView labelView;
    @NonNull
    public final TextView valueView;

    /**
     * The views arrive in the order icon, value, label, which differs from the field order above.
     */
    protected ElementItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView, TextView valueView, MTFontTextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.valueView = valueView;
        this.labelView = labelView;
    }

    public abstract void setElement(@Nullable Element element);

    @Deprecated
    @NonNull
    public static ElementItemBinding inflateWithObject(@NonNull
                                                         LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        // The cast assumes the binding generated for this layout is an ElementItemBinding.
        return (ElementItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.ng_home_data_card_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ElementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithObject(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
