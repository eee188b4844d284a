/*
 * Data-binding holder for a dish selection screen, holding the included header, footer and
 * empty-state bindings next to the container, list layout and summary text views. Everything is
 * set once in the constructor and the fields are final.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DishSelectionBinding extends ViewDataBinding {
    @NonNull
    public final VideoLoadingIndicatorBinding headerBinding;
    @NonNull
    public final AbstractLoadingItemBinding footerBinding;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RefreshImageBindingBase emptyStateBinding;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final TextView summaryText;

    protected DishSelectionBinding(Object bindingComponent, View root, int localFieldCount,
            VideoLoadingIndicatorBinding headerBinding, AbstractLoadingItemBinding footerBinding,
            LinearLayout listLayout, RefreshImageBindingBase emptyStateBinding, TextView summaryText,
            FrameLayout container) {
        // Parameter order differs from field order, so callers must follow this signature;
        // localFieldCount goes to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.listLayout = listLayout;
        this.emptyStateBinding = emptyStateBinding;
        this.summaryText = summaryText;
        this.container = container;
    }
}
