/*
 * On share, reports the result with the REPORT callback and the provider, records analytics from
 * the context, callback and bean, then logs success, in that order.
 */
package unnamed;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;

public class ShareSuccessCallback extends AbstractResponseHandler {

    @Override
    public void share(Context context, ShareBase.ShareCallback shareCallback, ShareBaseBean shareBaseBean, ItemProvider provider) {
        ShareResultReporter.report(ShareBase.ShareCallback.REPORT, provider);
        ShareAnalytics.reportShare(context, shareCallback, shareBaseBean);
        ShareLogger.logShare("Report share success callback.");
    }
}
