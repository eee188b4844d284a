package unnamed;

import android.arch.lifecycle.ViewModel;

/**
 * Supplies a view model instance.
 */
public interface ViewModelSource {
    /**
     * Returns the view model to use; how it is obtained is left to implementations.
     */
    ViewModel get();
}
