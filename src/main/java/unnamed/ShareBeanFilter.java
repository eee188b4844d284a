/*
 * Filters share menu items so that only the item with one fixed index passes, and only if the base
 * filter accepts it or the bean's option is enabled.
 */
package unnamed;

import com.sankuai.android.share.bean.ShareBaseBean;

public class ShareBeanFilter extends ShareFilterBase {
    public ShareBeanFilter(ShareBaseBean shareBaseBean) {
        this.shareBean = shareBaseBean;
    }

    @Override
    public boolean accept(MenuItem2 menuItem) {
        // A null item or any other index is rejected before the bean is read.
        return menuItem != null && menuItem.getIndex() == 65536 && (super.accept(menuItem) || (!(shareBean.isOptionDisabled())));
    }
}
