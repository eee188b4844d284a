/*
 * A priority task that loads one MRN bundle through a BundleLoader, keyed by the bundle's complete
 * name.
 */
package unnamed;

import com.meituan.android.mrn.engine.MRNBundle;

public class BundleTask extends PriorityTask {
    private MRNBundle bundle;
    private BundleLoader loader;

    public BundleTask(BundleLoader loader, MRNBundle bundle) {
        super(makeKey(bundle));
        this.bundle = bundle;
        this.loader = loader;
    }

    public static String makeKey(MRNBundle bundle) {
        // A null bundle gives the key "cc_", so all null-bundle tasks share one key.
        return "cc_" + ((bundle == null) ? "" : bundle.getCompleteName());
    }

    @Override
    protected void runTask() {
        loader.load(bundle);
    }
}
