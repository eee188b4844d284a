/*
 * Data-binding class for the channel legend item layout, exposing its one text view. Both inflate
 * paths inflate LayoutRes4.ng_home_channel_legend_item; the first supplies the default binding
 * component.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LegendItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView legendText;

    /**
     * The text view is given by the concrete binding subclass and stored as is.
     */
    protected LegendItemBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.legendText = appCompatTextView;
    }

    @NonNull
    public static LegendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Delegates with the default component from DataBindingUtil.
        return inflateWithComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LegendItemBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // The cast holds only while this layout is bound to a LegendItemBinding subclass.
        return (LegendItemBinding) inflateInternal(inflater, LayoutRes4.ng_home_channel_legend_item, root, attachToRoot, component);
    }
}
