/*
 * Share filter that acts only on the menu item with index 32768, reporting it as handled when the
 * base filter does or when car sharing cannot proceed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;

public class ShareInterceptor extends ShareFilterBase {
    private Context context;

    public ShareInterceptor(Context context, ShareBaseBean shareBaseBean) {
        this.shareBean = shareBaseBean;
        this.context = context;
    }

    @Override
    public boolean canHandle(MenuItem2 shareItem) {
        if (shareItem != null && shareItem.getIndex() == 32768) {
            if (super.canHandle(shareItem)) {
                return true;
            }
            // Because && binds before ||, this is true if car sharing is off, if both content and
            // extra are empty, or if the named package is not installed.
            if (!this.shareBean.isCarShareEnabled()
                    || TextUtils.isEmpty(this.shareBean.getCarShareContent()) && TextUtils.isEmpty(this.shareBean.getCarShareExtra())
                    || !AppInstallChecker.isAppInstalled(this.context, "com.mi.car.mobile")) {
                return true;
            }
        }
        return false;
    }
}
