package unnamed;

import android.databinding.InverseBindingListener;

/**
 * Told when a two-way bound view attribute changes, so the binding can copy the view's new value
 * back into its model. It is a data-binding inverse listener, so it can be handed to the library's
 * binding adapters as well as to the app's own ones.
 */
public interface ChangeListener extends InverseBindingListener {

    /**
     * Called after the bound attribute of the view has changed.
     */
    @Override
    void onChange();
}
