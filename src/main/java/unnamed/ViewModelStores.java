package unnamed;

import android.arch.lifecycle.HolderFragment;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Factories for obtaining in-scope {@link ViewModelStore} objects for {@link Fragment} or
 * {@link FragmentActivity}.
 */
public class ViewModelStores {

    /**
     * Returns the {@link ViewModelStore} scoped to this Fragment.
     * <p>
     * If the fragment does not own a store, the store of its holder is returned.
     *
     * @param fragment a fragment whose scoped ViewModelStore is requested
     * @return a scoped ViewModelStore
     */
    @MainThread
    @NonNull
    public static ViewModelStore getStore(@NonNull Fragment fragment) {
        // A fragment that owns a store returns its own. Otherwise the store comes from what e.j4
        // returns for the fragment. Main thread only.
        if (fragment instanceof ViewModelStoreOwner) {
            return ((ViewModelStoreOwner) fragment).getViewModelStore();
        }
        return HolderFragment.holderFragmentFor(fragment).getViewModelStore();
    }

    /**
     * Returns the {@link ViewModelStore} scoped to this Activity.
     * <p>
     * If the activity does not own a store, the store of its holder is returned.
     *
     * @param activity an activity whose scoped ViewModelStore is requested
     * @return a scoped ViewModelStore
     */
    @MainThread
    @NonNull
    public static ViewModelStore getStore(@NonNull FragmentActivity activity) {
        // Same rule as the fragment overload: the activity's own store first, otherwise the store
        // of what e.k4 returns for it.
        if (activity instanceof ViewModelStoreOwner) {
            return ((ViewModelStoreOwner) activity).getViewModelStore();
        }
        return HolderFragment.holderFragmentFor(activity).getViewModelStore();
    }
}
