/*
 * Callbacks for an update of an MMPAppProp: its properties ready, one package or a package list
 * ready, or a failure with error code, message and exception.
 */
package unnamed;

import com.meituan.mmp.lib.update.MMPAppProp;
import com.meituan.mmp.lib.update.MMPPackageInfo;

import java.util.List;

public interface MMPUpdateListener {
    void onPackageReady(MMPAppProp prop, MMPPackageInfo packageInfo);

    void onPackageListReady(MMPAppProp prop, List<MMPPackageInfo> packageInfoList);

    void onAppPropReady(MMPAppProp prop);

    void onUpdateError(MMPAppProp prop, int errorCode, String errorMessage, Exception e);
}
