/*
 * Accepts only the menu item with index 262144. It rejects that item only when the bean and u()
 * are present, the feature flag is off, a(index) holds and u().a is true.
 */
package unnamed;

import com.sankuai.android.share.bean.ShareBaseBean;

public class ShareTargetFilter extends ShareFilterBase {

    public ShareTargetFilter(ShareBaseBean shareBaseBean) {
        shareBean = shareBaseBean;
    }

    @Override
    public boolean accept(MenuItem2 menuItem) {
        if (menuItem == null || menuItem.getIndex() != 262144) {
            return false;
        }

        if (shareBean == null || shareBean.u() == null) {
            return true;
        }

        if (FeatureFlags2.isEnabled(ShareAnalytics.getFlagKey(shareBean, menuItem.getIndex()))) {
            return true;
        }

        if (!shareBean.a(menuItem.getIndex())) {
            return true;
        }

        return !shareBean.u().a;
    }
}
