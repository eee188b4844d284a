/*
 * Base binding that keeps non-null references to a linear container and two text views, and hands
 * the binding component, root view and observed-field count on to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DishComboBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView numberView;

    /**
     * Subclasses pass in views they have already located under the root, and this constructor only
     * stores them.
     */
    protected DishComboBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView titleView, TextView numberView) {
        super(bindingComponent, root, localFieldCount);


        this.container = container;

        this.titleView = titleView;

        this.numberView = numberView;

    }

}
