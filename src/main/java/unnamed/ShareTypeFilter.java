/*
 * Share menu filter that accepts only the item at index 2. It does so when the base filter accepts
 * it, or when the share bean's content fields match one of three empty combinations.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;

/**
 * 分享类型判断
 */
public class ShareTypeFilter extends ShareFilterBase {
    public ShareTypeFilter(ShareBaseBean shareBean) {
        this.shareBean = shareBean;
    }

    @Override
    public boolean accept(MenuItem2 item) {
        if (item != null && item.getIndex() == 2) {
            if (super.accept(item)) {
                return true;
            } else if (TextUtils.isEmpty(shareBean.getPrimaryContent()) && ! shareBean.isAlternativeShare()) {
                return true;
            } else if (! TextUtils.isEmpty(shareBean.getPrimaryContent()) && TextUtils.isEmpty(shareBean.getSecondaryContent()) && ! shareBean.isAlternativeShare()) {
                return true;
            } else if (shareBean.isAlternativeShare() && TextUtils.isEmpty(shareBean.getAlternativeContent())) {
                return true;
            }
        }
        return false;
    }
}
