/*
 * Builds one piece of share text from a bean's title, content and URL, puts it on the clipboard,
 * and reports the outcome three ways: to the listener through ShareResultDispatcher, to
 * ShareEventLogger, and to a CopyResultMonitor. share creates the monitor first so that each
 * failure branch can report to it. It then checks the context and the bean, assembles the text
 * with appendPrimary and appendSecondary, and hands the clipboard write to ClipboardHelper. The
 * helper's callback finishes the reporting. The empty and success cases also queue a text resource
 * in ShareTextCache.
 */
package com.sankuai.android.share.keymodule.shareChannel.service;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareTextCache;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.common.util.ClipboardHelper;
import com.sankuai.android.share.constant.ShareConstants.ShareError;
import com.sankuai.android.share.interfaces.ShareChannels.Channel2;
import com.sankuai.android.share.interfaces.ShareListener2;
import com.sankuai.android.share.interfaces.presenter.ShareResultDispatcher;
import com.sankuai.android.share.keymodule.BaseShareChannel;
import com.sankuai.android.share.monitor.CopyResultMonitor;
import com.sankuai.android.share.monitor.MonitorFactory;
import com.sankuai.android.share.monitor.MonitorReporter;
import com.sankuai.android.share.util.ShareEventLogger;
import com.sankuai.android.share.util.ShareLogger;

public class CopyShareChannel extends BaseShareChannel {
    /**
     * Replaced on every share call. The clipboard callback reads this field when it fires, so a
     * later share call on the same instance that runs before the callback would have that report
     * go to the newer monitor.
     */
    private CopyResultMonitor copyResponse;

    @Override
    public void share(final Context context, final Channel2 channel, final ShareBaseBean bean, final ShareListener2 listener) {
        copyResponse = (CopyResultMonitor)MonitorFactory.getInstance().createMonitor(
                "share_copy_response", channel, bean);

        // With no context, only the listener and the monitor are told: no text resource is queued
        // and no event is logged, since both of those calls take the context.
        if (context == null) {
            ShareResultDispatcher.notifyFailed(channel, listener, null);
            MonitorReporter.reportDataError(copyResponse);
            return;
        }

        // A null bean is still passed to logFailure here; the monitor was already created with it
        // above.
        if (bean == null) {
            ShareTextCache.putTextResource(context, R.string.share_cannot_empty);
            ShareLogger.logWarning("唤起复制链接失败---content: null");
            ShareResultDispatcher.notifyFailed(channel, listener, null);
            ShareEventLogger.logFailure(context, channel, bean, ShareError.Data);
            MonitorReporter.reportDataError(copyResponse);
            return;
        }

        // The title seeds the buffer, and a null or empty title gives an empty buffer, so the
        // helpers' emptiness check decides whether a space separator is needed. Example: title
        // "A", content "B", URL "u" gives "A B u"; an empty title with content "B" and URL "u"
        // gives "B u".
        final StringBuilder content = new StringBuilder(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        appendPrimary(content, bean);
        appendSecondary(content, bean);

        // The buffer is empty only when the title, content and URL are all null or empty.
        if (TextUtils.isEmpty(content)) {
            ShareTextCache.putTextResource(context, R.string.share_cannot_empty);
            ShareLogger.logWarning("唤起复制链接失败---content: null");
            ShareResultDispatcher.notifyFailed(Channel2.COPY, listener, null);
            ShareEventLogger.logFailure(context, channel, bean, ShareError.Data);
            MonitorReporter.reportDataError(copyResponse);
        } else {
            // Success is reported only from onReady, never after this call returns, so the
            // listener hears nothing until the helper calls back.
            ClipboardHelper.copyTextToClipboard(context, "Label", content.toString(), "pt-2ade395ef1ab2755",
                                                new ClipboardHelper.ClipboardCallback() {
                                                    @Override
                                                    public void onReady() {
                                                        ShareTextCache.putTextResource(context, R.string.share_copy_success);
                                                        ShareResultDispatcher.notifyComplete(Channel2.COPY, listener);
                                                        ShareLogger.logWarning("唤起复制链接成功---content:" + content.toString());
                                                        ShareEventLogger.logSuccess(context, channel, bean);
                                                        MonitorReporter.reportSuccess(copyResponse);
                                                    }

                                                    @Override
                                                    public void onFailure(int errorCode, Exception ex) {
                                                        ShareResultDispatcher.notifyFailed(Channel2.COPY, listener, null);
                                                        ShareEventLogger.logFailure(context, channel, bean,
                                                                                    ShareError.FailedApplyPermission);
                                                        MonitorReporter.reportFailure(copyResponse, ShareError.FailedApplyPermission.code,
                                                                                      ShareError.FailedApplyPermission.message);
                                                    }
                                                });
        }
    }

    /**
     * Appends the bean's content, with a leading space only when the buffer already holds text;
     * null or empty content leaves the buffer unchanged.
     */
    private void appendPrimary(StringBuilder content, ShareBaseBean shareBean) {
        if (TextUtils.isEmpty(shareBean.getContent())) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            content.append(shareBean.getContent());
        } else {
            content.append(' ').append(shareBean.getContent());
        }
    }

    /**
     * Same rule for the URL; since it runs after appendPrimary, the URL always ends up last.
     */
    private void appendSecondary(StringBuilder content, ShareBaseBean shareBean) {
        if (TextUtils.isEmpty(shareBean.getUrl())) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            content.append(shareBean.getUrl());
        } else {
            content.append(' ').append(shareBean.getUrl());
        }
    }
}
