/*
 * Copies share text to the clipboard. A response object is created first, so each exit path can
 * report its outcome against it. A null context only reports failure. A null bean, or text that
 * comes out empty, puts the share_cannot_empty string and reports a Data failure. Otherwise the
 * text is handed to the clipboard initializer, and success or failure is reported from its
 * callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;

/**
 * 复制到系统剪切板
 */
public class CopyLinkSharer extends AbstractResponseHandler {

    /**
     * Overwritten on each share call. The clipboard callbacks read this field when they run, not a
     * value captured at call time.
     */
    private CopyLinkShare response;

    /**
     * Appends the title only when it is non-empty, adding a space only if text already has
     * content, so no leading space appears. For example, "" becomes "Hi", and "desc" becomes "desc
     * Hi".
     */
    private void appendTitle(StringBuilder text, ShareBaseBean content) {
        if (TextUtils.isEmpty(content.getTitle())) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            text.append(content.getTitle());
        } else {
            text.append(' ');
            text.append(content.getTitle());
        }
    }

    private void appendLink(StringBuilder text, ShareBaseBean content) {
        if (TextUtils.isEmpty(content.getUrl())) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            text.append(content.getUrl());
        } else {
            text.append(' ');
            text.append(content.getUrl());
        }
    }

    @Override
    public void share(final Context context, ShareChannel.ShareCallback channel, final ShareBaseBean bean, final ItemProvider itemProvider) {
        // The cast assumes the factory returns a CopyLinkShare for this action key; any other type
        // throws ClassCastException.
        response = (CopyLinkShare) ShareResponseFactory.getInstance().createResponse("share_copy_response", channel, bean);
        // No string resource is put on this path, since putStringRes needs a context; only the
        // result reports are made.
        if (context == null) {
            ShareResultReporter.report(channel, itemProvider, null);
            ReportHelper.reportDataConnected(response);
            return;
        }
        if (bean == null) {
            StringCache.putStringRes(context, StringResourceIds7.share_cannot_empty);
            ShareLogger.logShare("唤起复制链接失败---content: null");
            ShareResultReporter.report(channel, itemProvider, null);
            // The failure report receives the bean, which is null here.
            ShareAnalytics.reportFailure(context, channel, bean, ResultCode3.Data);
            ReportHelper.reportDataConnected(response);
            return;
        }
        // Text is the content, then title, then link, space-separated, e.g. "desc title url". A null content
        // is treated as empty.
        final StringBuilder text = new StringBuilder(bean.getContent() == null ? "" : bean.getContent());
        appendTitle(text, bean);
        appendLink(text, bean);
        // Reached when content, title and URL are all null or empty. This path reports with the
        // COPY channel, while the null-bean path reports with the channel passed in.
        if (TextUtils.isEmpty(text)) {
            StringCache.putStringRes(context, StringResourceIds7.share_cannot_empty);
            ShareLogger.logShare("唤起复制链接失败---content: null");
            ShareResultReporter.report(ShareChannel.ShareCallback.COPY, itemProvider, null);
            ShareAnalytics.reportFailure(context, channel, bean, ResultCode3.Data);
            ReportHelper.reportDataConnected(response);
        } else {
            // Nothing is reported in this branch itself. All success and failure reporting happens
            // in the callback below.
            ClipboardInitializer.initClipboard(context, "Label", text.toString(), "<privacy-token>", new ClipboardInitializer.InitCallback() {
                @Override
                public void onSuccess3() {
                    StringCache.putStringRes(context, StringResourceIds7.share_copy_success);
                    ShareResultReporter.reportSuccess(ShareChannel.ShareCallback.COPY, itemProvider);
                    ShareLogger.logShare("唤起复制链接成功---content:" + text.toString());
                    ShareAnalytics.reportSuccess(context, channel, bean);
                    ReportHelper.reportFinish(response);
                }

                @Override
                public void onFail2(int errId, Exception e) {
                    ShareResultReporter.report(ShareChannel.ShareCallback.COPY, itemProvider, null);
                    // Every failure, whatever errId or exception, is reported as
                    // FailedApplyPermission. Unlike the success path, no string resource is put.
                    ResultCode3 resultCode = ResultCode3.FailedApplyPermission;
                    ShareAnalytics.reportFailure(context, channel, bean, resultCode);
                    ReportHelper.reportStatus(response, resultCode.code, resultCode.message);
                }
            });
        }
    }

}
