/*
 * Starts a share for one channel. Once ShareIds.prepare reports ready, it creates the channel
 * service, fills in a default share id when the bean has none, and passes everything to
 * ShareProcessor.process.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.interfaces.ShareListener2;
import com.sankuai.android.share.keymodule.ShareChannelFactory;
import com.sankuai.android.share.keymodule.ShareChannelService;
import com.sankuai.android.share.keymodule.processURL.ShareProcessor;
import com.sankuai.android.share.util.ShareIds;
import com.sankuai.android.share.util.ShareTaskUtils;

public class SharePanelLauncher {

    public static void launchShare(final Context context, final ShareChannels.Channel2 channel, final ShareBaseBean bean,
                                   final ShareListener2 listener) {

        // A null context or bean returns silently, and the listener is never told.
        if (context == null || bean == null) {
            return;
        }
        ShareIds.prepare(context, new ShareTaskUtils.OnReadyListener() {
            @Override
            public void onReady() {
                // Created inside the ready callback, so the factory's exception for an unknown
                // channel surfaces there rather than in launchShare.
                ShareChannelService service = ShareChannelFactory.createChannel(context, channel);
                // The default id is written into the bean itself, so later steps and the caller
                // see it.
                if (TextUtils.isEmpty(bean.getShareId())) {
                    //没有的话，就用默认的shareId
                    bean.setShareId(ShareIds.getDefaultShareId());
                }
                ShareProcessor.process(context, channel, bean, listener, service);
            }
        });
    }

}
