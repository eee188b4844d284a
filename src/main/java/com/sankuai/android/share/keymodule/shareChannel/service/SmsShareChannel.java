/*
 * Opens an SMS app with the bean's content and URL as the message body and reports the result to
 * the listener, ShareEventLogger and an SmsResultMonitor. shareBySms creates the monitor, rejects
 * a null bean, then picks an intent by platform level. On KitKat and later it sends ACTION_SEND
 * text to the default SMS package; earlier it uses ACTION_VIEW with the SMS mime type if some
 * activity handles it. A start counts as success when startActivity does not throw. When neither
 * path finds a target, control falls through to a shared no-SMS failure at the end.
 */
package com.sankuai.android.share.keymodule.shareChannel.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Telephony;

import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareTextCache;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.constant.ShareConstants.ShareError;
import com.sankuai.android.share.interfaces.ShareChannels.Channel2;
import com.sankuai.android.share.interfaces.ShareListener2;
import com.sankuai.android.share.interfaces.presenter.ShareResultDispatcher;
import com.sankuai.android.share.keymodule.BaseShareChannel;
import com.sankuai.android.share.monitor.MonitorFactory;
import com.sankuai.android.share.monitor.MonitorReporter;
import com.sankuai.android.share.monitor.SmsResultMonitor;
import com.sankuai.android.share.util.ShareEventLogger;

public class SmsShareChannel extends BaseShareChannel {
    /**
     * Replaced on every shareBySms call; reportStartFailure receives it as an argument.
     */
    private SmsResultMonitor smsResponse;

    @Override
    public void share(Context context, Channel2 channel, ShareBaseBean bean, ShareListener2 listener) {
        shareBySms(context, bean, channel, listener);
    }

    public void shareBySms(Context context, ShareBaseBean bean, Channel2 channel, ShareListener2 listener) {
        smsResponse = (SmsResultMonitor)MonitorFactory.getInstance().createMonitor(
                "share_sms_response", channel, bean);

        // A null bean fails before any intent is built; unlike the no-SMS case, no text resource
        // is queued.
        if (bean == null) {
            ShareResultDispatcher.notifyFailed(Channel2.SMS, listener, null);
            ShareEventLogger.logFailure(context, channel, bean, ShareError.Data);
            MonitorReporter.reportDataError(smsResponse);
            return;
        }
        // Telephony.Sms.getDefaultSmsPackage exists only from KitKat, hence the split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setType("text/plain");
            // Content and URL are joined with no separator, and string concatenation turns a null
            // value into the text "null". Example: content "Hi " and URL "u" give "Hi u".
            sendIntent.putExtra(Intent.EXTRA_TEXT, bean.getContent() + bean.getUrl());

            // With no default SMS package, this block is skipped and control reaches the no-SMS
            // failure below.
            if (defaultSmsPackageName != null) {
                sendIntent.setPackage(defaultSmsPackageName);
                if (tryStartActivity(context, sendIntent)) {
                    ShareResultDispatcher.notifyComplete(Channel2.SMS, listener);
                    ShareEventLogger.logSuccess(context, channel, bean);
                    MonitorReporter.reportSuccess(smsResponse);
                } else {
                    ShareResultDispatcher.notifyFailed(Channel2.SMS, listener, null);
                    // A failed start is reported to the listener and the monitor only;
                    // ShareEventLogger gets no failure event on this branch.
                    reportStartFailure(smsResponse, bean);
                }
                // Returning here keeps the shared no-SMS failure from also running.
                return;
            }
        } else {
            // No default SMS app API here; look for any activity handling the SMS mime type
            Intent sendIntent = null;
            PackageManager packageManager = context.getPackageManager();

            // This probe intent is only queried, never started; a separate intent carries the
            // body.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setType("vnd.android-dir/mms-sms");

            if (packageManager.queryIntentActivities(i, 0).size() > 0) {
                sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("vnd.android-dir/mms-sms");
                sendIntent.putExtra("sms_body", bean.getContent() + bean.getUrl());
            }

            // Still null when no activity matched the mime type, which leads to the no-SMS
            // failure.
            if (sendIntent != null) {
                if (tryStartActivity(context, sendIntent)) {
                    ShareResultDispatcher.notifyComplete(Channel2.SMS, listener);
                    ShareEventLogger.logSuccess(context, channel, bean);
                    MonitorReporter.reportSuccess(smsResponse);
                } else {
                    ShareResultDispatcher.notifyFailed(Channel2.SMS, listener, null);
                    reportStartFailure(smsResponse, bean);
                }
                return;
            }
        }

        // Reached only when neither path found an SMS target.
        ShareTextCache.putTextResource(context, R.string.share_no_sms);
        ShareResultDispatcher.notifyFailed(Channel2.SMS, listener, null);
        ShareEventLogger.logFailure(context, channel, bean, ShareError.ErrorFailedSystem);
        MonitorReporter.reportFailure(smsResponse, ShareError.ErrorFailedSystem.code, ShareError.ErrorFailedSystem.message);

    }

    /**
     * Any exception from startActivity counts as failure and is swallowed, including a missing
     * target activity.
     */
    private boolean tryStartActivity(Context context, final Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing when the monitor is null; otherwise reports the fixed code -999 with its
     * message.
     */
    private void reportStartFailure(SmsResultMonitor response, ShareBaseBean shareBaseBean) {
        if (response != null) {
            MonitorReporter.reportFailure(response, -999, "startActivity启动短信分享软件失败");
        }
    }
}
