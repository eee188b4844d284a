/*
 * Menu-item filter that only ever acts on items with index 4096. For those it returns true when
 * the base filter does or when the bean's channel content is empty. Null items and other indexes
 * return false.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;

public class ShareFilter2 extends ShareFilterBase {
    public ShareFilter2(ShareBaseBean shareBean) {
        this.shareBean = shareBean;
    }

    @Override
    public boolean filter(MenuItem2 menuItem) {
        if (menuItem == null) {
            return false;
        }

        if (menuItem.getIndex() != 4096) {
            return false;
        }

        if (super.filter(menuItem)) {
            return true;
        }

        return TextUtils.isEmpty(shareBean.getChannelContent());
    }
}
