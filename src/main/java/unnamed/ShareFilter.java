/*
 * Decides whether the share menu item with index 128 is filtered for one ShareBaseBean. A null
 * item or any other index returns false, and index 128 returns true when the base filter does or a
 * bean field pattern matches.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;

public class ShareFilter extends ShareFilterBase {

    public ShareFilter(ShareBaseBean shareBaseBean) {
        this.shareBean = shareBaseBean;
    }

    @Override
    public boolean filter(MenuItem2 item) {
        if (null == item || item.getIndex() != 128) {
            return false;
        }

        if (!super.filter(item)) {
            // True when l0, F and i are all empty; when l0 is set, e0 and i are empty and r0 is
            // false; or when r0 is true and F is empty.
            if (TextUtils.isEmpty(shareBean.l0()) && TextUtils.isEmpty(shareBean.F())
                    && TextUtils.isEmpty(shareBean.i())) {
                return true;
            } else if (!TextUtils.isEmpty(shareBean.l0()) && TextUtils.isEmpty(shareBean.e0())
                    && TextUtils.isEmpty(shareBean.i()) && !shareBean.r0()) {
                return true;
            } else if (shareBean.r0() && TextUtils.isEmpty(shareBean.F())) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

}
