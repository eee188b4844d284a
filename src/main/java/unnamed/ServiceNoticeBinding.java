package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * Binding of the home service notice (layout ng_home_saas_notice) that exposes a single ViewFlipper, set once in
 * the constructor and never null.
 */
public abstract class ServiceNoticeBinding extends ViewDataBinding {

    @NonNull
    public final ViewFlipper noticeFlipper;

    protected ServiceNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewFlipper noticeFlipper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeFlipper = noticeFlipper;
    }
}
