/*
 * Lazily created singleton that maps a requested event name to the matching result monitor. Paired
 * channels share a class: share_wx_response and share_pyq_response both yield a
 * WeixinResultMonitor, and share_qq_response and share_qqzone_response both yield a
 * QqResultMonitor. The event name these monitors then report comes from the channel passed in, not
 * from the name requested.
 */
package com.sankuai.android.share.monitor;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;

public class MonitorFactory {

    public static volatile MonitorFactory instance;

    private MonitorFactory() {

    }

    public static MonitorFactory getInstance() {

        if (instance == null) {
            synchronized (MonitorFactory.class) {
                if (instance == null) {
                    instance = new MonitorFactory();
                }
            }
        }

        return instance;
    }

    public MonitorEvent createMonitor(String eventName, ShareChannels.Channel2 channel, ShareBaseBean shareBean) {

        switch (eventName) {
            case "share_copy_response":
                return new CopyResultMonitor(channel, shareBean);
            case "share_qq_response":
                return new QqResultMonitor(channel, shareBean);
            case "share_wx_response":
                return new WeixinResultMonitor(channel, shareBean);
            case "share_pyq_response":
                return new WeixinResultMonitor(channel, shareBean);
            case "share_sms_response":
                return new SmsResultMonitor(channel, shareBean);
            case "share_more_response":
                return new MoreResultMonitor(channel, shareBean);
            case "share_qqzone_response":
                return new QqResultMonitor(channel, shareBean);
            case "share_password_response":
                return new PasswordResultMonitor(channel, shareBean);
            case "share_poster_response":
                return new PosterResultMonitor(channel, shareBean);
            default:
                // Unknown names return null. After a cast to ShareResultMonitor, that null can be
                // passed to MonitorReporter, whose methods then do nothing.
                return null;
        }
    }
}
