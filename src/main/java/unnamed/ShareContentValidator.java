/*
 * Decides whether a share menu entry is invalid for the wrapped ShareBaseBean. Only the entry with
 * index 512 is checked; every other entry, including null, is valid.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;

public class ShareContentValidator extends ShareFilterBase {
    public ShareContentValidator(ShareBaseBean shareBaseBean) {
        this.shareBean = shareBaseBean;
    }

    @Override
    public boolean isInvalid(MenuItem2 menuItem) {
        // Index 512 is invalid in four cases: the base check says so; l0() and i() are empty while
        // r0() is false; l0() is set but e0() is empty while r0() is false; or r0() is true but
        // F() is empty.
        if (menuItem != null && menuItem.getIndex() == 512) {
            if (super.isInvalid(menuItem)) {
                return true;
            }
            if (TextUtils.isEmpty(this.shareBean.l0()) && !this.shareBean.r0() && TextUtils.isEmpty(this.shareBean.i())) {
                return true;
            }
            if (!TextUtils.isEmpty(this.shareBean.l0()) && TextUtils.isEmpty(this.shareBean.e0()) && !this.shareBean.r0()) {
                return true;
            }
            if (this.shareBean.r0() && TextUtils.isEmpty(this.shareBean.F())) {
                return true;
            }
        }
        return false;
    }
}
