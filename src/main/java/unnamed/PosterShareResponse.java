/*
 * Share response for the poster channel, with a fixed report title and the action key
 * share_poster_response.
 */
package unnamed;

import com.sankuai.android.share.bean.ShareBaseBean;

public class PosterShareResponse extends ShareResponse {
    public PosterShareResponse(ShareChannel.ShareCallback channel, ShareBaseBean shareEntity) {
        super(channel, shareEntity);
    }

    @Override
    String getTitle() {
        return "生成图片渠道分享结果";
    }

    @Override
    public String getAction() {
        return "share_poster_response";
    }
}
