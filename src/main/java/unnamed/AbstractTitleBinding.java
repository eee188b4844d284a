/*
 * Base data-binding class for a layout that exposes one title TextView. Subclasses pass the
 * binding component, root view and local field count to ViewDataBinding and supply the view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    protected AbstractTitleBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
