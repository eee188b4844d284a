/*
 * Share response whose key and result text depend on shareType: WEIXIN_FRIEDN gets the first pair,
 * and every other type gets the second.
 */
package unnamed;

import com.sankuai.android.share.bean.ShareBaseBean;

public class WeChatShareResponse extends ShareResponse {
    public WeChatShareResponse(ShareChannel.ShareCallback shareCallback, ShareBaseBean shareBaseBean) {
        super(shareCallback, shareBaseBean);
    }
    
    @Override
    public String getResponseKey() {
        // Any shareType other than WEIXIN_FRIEDN yields "share_pyq_response".
        return this.shareType == ShareChannel.ShareCallback.WEIXIN_FRIEDN ? "share_wx_response" : "share_pyq_response";
    }
    
    @Override
    String getResultDescription() {
        return this.shareType == ShareChannel.ShareCallback.WEIXIN_FRIEDN ? "微信好友渠道分享结果" : "微信朋友圈渠道分享结果";
    }
}
