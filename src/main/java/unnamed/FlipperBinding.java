package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * Binding that exposes a single ViewFlipper, set once in the constructor and never null.
 */
public abstract class FlipperBinding extends ViewDataBinding {

    @NonNull
    public final ViewFlipper flipper;

    protected FlipperBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewFlipper flipper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flipper = flipper;
    }
}
