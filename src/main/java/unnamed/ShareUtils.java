/*
 * Resolves share identifiers from a share bean, with "-999" when no value is found.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;

public class ShareUtils {

    /**
     * 获取shareId
     * @return shareId
     */
    public static String resolveShareId(ShareBaseBean shareBaseBean) {
        // Checks in order: the bean's own non-empty id, then a non-empty fallback id, then "-999".
        // The result is never null or empty.
        String shareId = "-999";
        if (shareBaseBean != null && !TextUtils.isEmpty(shareBaseBean.getShareId())) {
            shareId = shareBaseBean.getShareId();
        } else {
            String backupId = ShareUtils2.getFallbackId(null);
            if (!TextUtils.isEmpty(backupId)) {
                shareId = backupId;
            }
        }
        return shareId;
    }

    /**
     * 获取shareUuid
     * @return shareUuid
     */
    public static String resolveShareUuid(ShareBaseBean shareBaseBean) {
        // Unlike resolveShareId, there is no fallback source: a null bean or an empty uuid gives
        // "-999".
        String shareUuid = "-999";
        if (shareBaseBean != null && !TextUtils.isEmpty(shareBaseBean.getShareUuid())) {
            shareUuid = shareBaseBean.getShareUuid();
        }
        return shareUuid;
    }
}
