/*
 * Binding hooks with do-nothing bind and unbind defaults; canBind accepts every binding unless
 * overridden.
 */
package unnamed;

import android.databinding.ViewDataBinding;

public abstract class BindingCallback<T extends ViewDataBinding> {

    public void onBind(T binding) {

    }

    public void onUnbind(T binding) {

    }

    public boolean canBind(T binding) {
        return true;
    }
}
