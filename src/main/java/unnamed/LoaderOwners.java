package unnamed;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Makes the owner handle that a page loader checks before handing its result on.
 */
public final class LoaderOwners {

    private LoaderOwners() {
    }

    /** The owner of a loader: whether it can still take a result. */
    public interface Owner {
        boolean isActive();
    }

    /**
     * An owner for the fragment, held weakly; active while the fragment is added to its Activity.
     */
    public static Owner of(Fragment fragment) {
        final WeakReference<Fragment> ref = new WeakReference<>(fragment);
        return new Owner() {
            @Override
            public boolean isActive() {
                Fragment f = ref.get();
                return f != null && f.isAdded();
            }
        };
    }
}
