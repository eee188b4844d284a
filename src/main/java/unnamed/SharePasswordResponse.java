/*
 * Share response for the password (口令) channel. It passes its callback and bean to ShareResponse
 * and supplies a fixed event type name plus a fixed description for reporting the share result.
 */
package unnamed;

import com.sankuai.android.share.bean.ShareBaseBean;

/**
 * 类功能描述：口令渠道分享回调类
 */
public class SharePasswordResponse extends ShareResponse {
    public SharePasswordResponse(ShareChannel.ShareCallback resultCallback, ShareBaseBean shareBaseBean) {
        super(resultCallback, shareBaseBean);
    }

    /**
     * 获取分享结果回调的事件名称
     *
     * @return String
     */
    @Override
    public String getType() {
        return "share_password_response";
    }

    /**
     * 分享结果描述
     *
     * @return String
     */
    @Override
    String getDescription() {
        return "口令渠道分享结果";
    }
}
