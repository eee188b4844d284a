/*
 * Filters share menu items, marking one unsupported only when its index is 256 and a check fails.
 * That item is first checked by the base class, then tested against which of shareBean's l0, F, i
 * and f0 values are empty and whether r0 is set. A null item, any other index, or an index-256
 * item that passes every check is reported as supported.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;

/**
 * 渠道可用性过滤
 *
 */
public class ShareChannelFilter extends ShareFilterBase {

    public ShareChannelFilter(ShareBaseBean shareBaseBean) {
        // Sets the inherited shareBean, which isUnsupported reads without a null check for
        // index-256 items.
        this.shareBean = shareBaseBean;
    }

    @Override
    public boolean isUnsupported(MenuItem2 item) {
        // Items with any other index skip every check below and fall through to false.
        if (item != null && item.getIndex() == 256) {
            // 基类默认判断
            if (super.isUnsupported(item)) {
                return true;
            }

            // 三项内容均为空时不支持该渠道
            if (TextUtils.isEmpty(shareBean.l0())
                    && TextUtils.isEmpty(shareBean.F())
                    && TextUtils.isEmpty(shareBean.i())) {
                return true;
            }

            // 未设置朋友圈内容且非 r0 场景时不支持
            if (!TextUtils.isEmpty(shareBean.l0())
                    && TextUtils.isEmpty(shareBean.i())
                    && TextUtils.isEmpty(shareBean.f0(ShareChannel.ShareCallback.WEIXIN_CIRCLE))
                    && !shareBean.r0()) {
                return true;
            }

            // r0 场景下 F 不能为空
            if (shareBean.r0()
                    && TextUtils.isEmpty(shareBean.F())) {
                return true;
            }


        }
        return false;
    }
}
