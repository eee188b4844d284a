/*
 * Supplies the broadcast action and log message for a QQ share result. The QQ channel maps to
 * friend-share values, and any other channel value maps to QZone values.
 */
package unnamed;

import com.sankuai.android.share.bean.ShareBaseBean;

/**
 * @Description QQ分享通道分享结果Action
 **/
public class QqShareResultAction extends ShareResultAction {

    public QqShareResultAction(ShareChannel.ShareCallback inpathChannel, ShareBaseBean bean) {
        super(inpathChannel, bean);
    }

    @Override
    public String getResponseAction() {
        if (this.channel == ShareChannel.ShareCallback.QQ)
            return "share_qq_response";
        else
            return "share_qqzone_response";
    }

    @Override
    String getResultMessage() {
        if (this.channel == ShareChannel.ShareCallback.QQ)
            return "QQ好友渠道分享结果";
        else
            return "QQ空间渠道分享结果";
    }
}
