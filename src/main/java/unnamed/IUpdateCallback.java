/*
 * Callback for a bundle update request: one method reports failure, and the other delivers the
 * bundles to load and the bundles to delete, together with a golden-login flag.
 */
package unnamed;

import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.android.mrn.update.ResponseDeleteBundleInfo;

import java.util.List;

public interface IUpdateCallback {

    void onError(Throwable throwable);

    void onBundlesLoaded(boolean isGoldenLogin,
                         List<ResponseBundle> bundles,
                         List<ResponseDeleteBundleInfo> deleteBundles);
}
