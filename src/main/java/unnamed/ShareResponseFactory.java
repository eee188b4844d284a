/*
 * Picks a ShareResponse handler for a response type string and wraps the given callback and share
 * bean in it; a single instance is shared through getInstance. Each call builds a new handler, and
 * the WeChat, QQ and other pairs of types share one class. An unknown type returns null, and a
 * null type throws NullPointerException from the String switch.
 */
package unnamed;

import com.sankuai.android.share.bean.ShareBaseBean;

public class ShareResponseFactory {

    /**
     * volatile so a thread that reads it outside the lock sees a fully built instance; the second
     * null check inside the lock keeps two threads from each creating one.
     */
    public volatile static ShareResponseFactory instance;

    public static ShareResponseFactory getInstance() {
        if (instance == null) {
            synchronized (ShareResponseFactory.class) {
                if (instance == null) {
                    instance = new ShareResponseFactory();
                }
            }
        }
        return instance;
    }

    public ShareResponse createResponse(String type, ShareChannel.ShareCallback callback, ShareBaseBean shareBaseBean) {
        switch (type) {
            case "share_wx_response":
            case "share_pyq_response":
                return new WeChatShareResponse(callback, shareBaseBean);
            case "share_qq_response":
            case "share_qqzone_response":
                return new QqShareResultAction(callback, shareBaseBean);
            case "share_copy_response":
                return new CopyLinkShare(callback, shareBaseBean);
            case "share_more_response":
                return new MoreShareResponse(callback, shareBaseBean);
            case "share_screen_download_response":
                return new ScreenDownloadShareResponse(callback, shareBaseBean);
            case "share_password_response":
                return new SharePasswordResponse(callback, shareBaseBean);
            case "share_poster_response":
                return new PosterShareResponse(callback, shareBaseBean);
        }
        return null;
    }

    private ShareResponseFactory() {
    }

}
