package unnamed;

import com.sankuai.android.share.bean.ShareBaseBean;

/**
 * Base of the share-panel channel filters. Each filter looks at one channel's menu item (by its
 * index) and answers true when that channel is to be left out of the panel. This base check is
 * the one every filter shares: with no share data there is nothing to share, so the channel is
 * left out. The filters name the check in several ways (filter, accept, isUnsupported,
 * isInvalid, canHandle); each does the same here.
 */
public class ShareFilterBase {

    /** The share data the panel was opened with. */
    protected ShareBaseBean shareBean;

    /** Returns true when the item's channel is to be left out. */
    public boolean filter(MenuItem2 item) {
        return shareBean == null;
    }

    public boolean accept(MenuItem2 item) {
        return filter(item);
    }

    public boolean isUnsupported(MenuItem2 item) {
        return filter(item);
    }

    public boolean isInvalid(MenuItem2 item) {
        return filter(item);
    }

    public boolean canHandle(MenuItem2 item) {
        return filter(item);
    }
}
