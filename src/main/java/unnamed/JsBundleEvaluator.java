/*
 * Declares one operation that evaluates a collection of JS files together under a bundle name,
 * with an optional string callback.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.webkit.ValueCallback;

import com.meituan.mmp.lib.update.MMPPackageInfo;

import java.util.Collection;

public interface JsBundleEvaluator {

    void evaluateJsFilesCombo(Collection<ImageSource> jsFiles, String bundleName, @Nullable ValueCallback<String> jsCodeListener, MMPPackageInfo info);

}
