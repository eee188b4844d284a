/*
 * share returns at once for a null context or bean, and otherwise runs the share through
 * ShareUtils2.checkAndRun. shareInternal creates a ShareCallback2 from the callback, fills a
 * default thumbnail when needed and passes everything to ShareDispatcher.dispatch.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;

public class ShareHelper2 {

    private static void shareInternal(final Context context, final ShareChannel.ShareCallback callback, final ShareBaseBean shareBaseBean, final ItemProvider provider) {
        ShareCallback2 shareCallback2 = ShareChannelFactory.create(context, callback);
        // When d() returns null or empty, u0 receives ShareUtils2.getDefaultThumbnail() before
        // dispatch.
        if (TextUtils.isEmpty(shareBaseBean.d())) {
            shareBaseBean.u0(ShareUtils2.getDefaultThumbnail());
        }
        ShareDispatcher.dispatch(context, callback, shareBaseBean, provider, shareCallback2);
    }

    public static void share(Context context, ShareChannel.ShareCallback callback, ShareBaseBean shareBaseBean, ItemProvider provider) {
        if (context == null || shareBaseBean == null) return;
        ShareUtils2.checkAndRun(context, () -> {
            shareInternal(context, callback, shareBaseBean, provider);
        });
    }
}
