/*
 * Share response for the copy-link channel, reported under the event key "share_copy_response"
 * with a fixed Chinese description string.
 */
package unnamed;

import com.sankuai.android.share.bean.ShareBaseBean;

public class CopyLinkShare extends ShareResponse {
    public CopyLinkShare(ShareCallbacks.Callback callback, ShareBaseBean shareBaseBean) {
        super(callback, shareBaseBean);
    }

    @Override
    public String getEventKey() {
        return "share_copy_response";
    }

    @Override
    String getDescription() {
        return "复制渠道分享结果";
    }
}
