/*
 * A single-method contract for sharing a ShareBaseBean, given a context, a ShareChannel callback
 * and an item provider.
 */
package unnamed;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;

public interface ShareCallback2 {
    void share(Context context, ShareChannel.ShareCallback shareCallback, ShareBaseBean shareBean, ItemProvider itemProvider);
}
