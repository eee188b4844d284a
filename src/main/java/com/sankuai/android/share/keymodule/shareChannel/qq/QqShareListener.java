/*
 * Turns the QQ SDK's IUiListener callbacks into ShareResult objects and passes them to
 * QQShareService.notifyResult with the context given at construction. Each result carries the
 * stored bean, listener and channel plus a status of COMPLETE, FAILED or CANCEL; the completion
 * object and the UiError details are not passed on.
 */
package com.sankuai.android.share.keymodule.shareChannel.qq;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.common.bean.ShareResult;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.interfaces.ShareListener2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqShareListener implements IUiListener {

    private Context context;
    private ShareListener2 callback;
    private ShareChannels.Channel2 shareType;
    private ShareBaseBean shareBean;

    /**
     * The four values are kept as given and copied into every result, so one instance reports for
     * one share request.
     */
    public QqShareListener(final ShareListener2 listener, final Context context,
                           final ShareChannels.Channel2 channel, final ShareBaseBean bean) {
        shareBean = bean;
        callback = listener;
        this.context = context;
        shareType = channel;
    }

    @Override
    public void onComplete(final Object object) {
        final ShareResult result = new ShareResult();
        result.shareBean = shareBean;
        result.listener = callback;
        result.status = ShareListener2.ShareStatus.COMPLETE;
        result.channel = shareType;
        QQShareService.notifyResult(context, result);
    }

    @Override
    public void onError(final UiError uiError) {
        final ShareResult result = new ShareResult();
        result.shareBean = shareBean;
        result.listener = callback;
        result.status = ShareListener2.ShareStatus.FAILED;
        result.channel = shareType;
        QQShareService.notifyResult(context, result);
    }

    @Override
    public void onCancel() {
        final ShareResult result = new ShareResult();
        result.shareBean = shareBean;
        result.listener = callback;
        result.status = ShareListener2.ShareStatus.CANCEL;
        result.channel = shareType;
        QQShareService.notifyResult(context, result);
    }

    @Override
    public void onWarning(int i) {

    }

}
