package com.sankuai.android.share.keymodule.shareChannel.qq;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.common.bean.ShareResult;
import com.sankuai.android.share.constant.ShareConstants.ShareError;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.interfaces.ShareListener2;
import com.sankuai.android.share.interfaces.presenter.ShareResultDispatcher;
import com.sankuai.android.share.keymodule.BaseShareChannel;
import com.sankuai.android.share.monitor.MonitorFactory;
import com.sankuai.android.share.monitor.MonitorReporter;
import com.sankuai.android.share.monitor.QqResultMonitor;
import com.tencent.tauth.Tencent;

/**
 * Share channel for QQ friends and QZone. The QQ SDK is a stand-in in this build that reports QQ
 * as not installed, so a share ends as an Uninstalled failure.
 */
public class QQShareService extends BaseShareChannel {

    @Override
    public void share(Context context, ShareChannels.Channel2 channel, ShareBaseBean bean, ShareListener2 listener) {
        QqResultMonitor monitor = (QqResultMonitor) MonitorFactory.getInstance().createMonitor(
                channel == ShareChannels.Channel2.QZONE ? "share_qqzone_response" : "share_qq_response", channel, bean);
        if (bean == null) {
            ShareResultDispatcher.notifyFailed(channel, listener, ShareError.Data);
            MonitorReporter.reportDataError(monitor);
            return;
        }
        boolean supported = channel == ShareChannels.Channel2.QZONE
                ? Tencent.isSupportPushToQZone(context) : Tencent.isSupportShareToQQ(context);
        if (!supported) {
            ShareResultDispatcher.notifyFailed(channel, listener, ShareError.Uninstalled);
            MonitorReporter.reportUninstalled(monitor);
        }
    }

    /**
     * Passes a result from QqShareListener on to the listener it carries.
     */
    public static void notifyResult(Context context, ShareResult result) {
        if (result == null || result.status == null) {
            return;
        }
        switch (result.status) {
            case COMPLETE:
                ShareResultDispatcher.notifyComplete(result.channel, result.listener);
                break;
            case CANCEL:
                ShareResultDispatcher.notifyCancel(result.channel, result.listener);
                break;
            default:
                ShareResultDispatcher.notifyFailed(result.channel, result.listener, null);
                break;
        }
    }
}
