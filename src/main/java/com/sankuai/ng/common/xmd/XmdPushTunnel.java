/*
 * Implements IPushTunnel on top of PushService, the base push service. The constructor stores a
 * context and an XmdPushConfig, and every other method reads from them. initPushChannels registers
 * the vendor channels that the config enables, then initialises and starts PushService. The token
 * and unregister calls go straight to PushService with the stored context, so PushService must
 * already be initialised for them to give useful results.
 */
package com.sankuai.ng.common.xmd;

import android.content.Context;

import com.dianping.base.push.pushservice.PushService;
import com.dianping.huaweipush.HuaweiPush;
import com.dianping.meizupush.MeizuPush;
import com.dianping.oppopush.OppoPush;
import com.dianping.vivopush.VivoPush;
import com.dianping.xiaomipush.XiaomiPush;
import com.sankuai.ng.common.push.IPushTunnel;
import com.sankuai.ng.common.push.PushLogger;
import com.sankuai.ng.common.xmd.config.XmdPushConfig;
import com.sankuai.ng.common.xmd.util.XmdPushConfigAdapter;
import com.sankuai.ng.commonutils.StringUtils;

public class XmdPushTunnel implements IPushTunnel {

    /**
     * Set once in the constructor and never null afterwards, so no method checks it again.
     */
    private Context context;
    private XmdPushConfig config;

    public XmdPushTunnel(Context context, XmdPushConfig config){
        // Failing fast here lets every method use context and config without null checks.
        if (context == null || config == null){
            throw new IllegalArgumentException("params can not be null");
        }
        this.context = context;
        this.config = config;
    }

    @Override
    public int getChannelType() {
        // The channel type comes from configuration, while getChannelId below returns a fixed
        // value.
        return config.getChannelType();
    }

    @Override
    public void initPushChannels() {
        // If one vendor throws, the vendors after it are skipped. The exception is logged, and the
        // PushService init and start calls after the catch still run.
        try {
            // Honor, Huawei and Vivo are switched on by boolean flags; Xiaomi, Meizu and Oppo are
            // switched on by a non-null key/value pair.
            if (config.isHonorEnabled()){
                PushService.registerChannel(new com.dianping.honorpush.HonorPush());
            }
            if (config.isHuaweiEnabled()){
                PushService.registerChannel(new HuaweiPush());
            }
            if (config.isVivoEnabled()){
                PushService.registerChannel(new VivoPush());
            }
            if (config.getXiaomiConfig() != null){
                // The pair's key and value are passed as the vendor's two constructor arguments,
                // in that order.
                PushService.registerChannel(new XiaomiPush(config.getXiaomiConfig().getKey(),config.getXiaomiConfig().getValue()));
            }
            if (config.getMeizuConfig() != null){
                PushService.registerChannel(new MeizuPush(config.getMeizuConfig().getKey(),config.getMeizuConfig().getValue()));
            }
            if (config.getOppoConfig() != null){
                PushService.registerChannel(new OppoPush(config.getOppoConfig().getKey(),config.getOppoConfig().getValue()));
            }
            // This flag is set only after every vendor has been passed to PushService.registerChannel.
            if (config.isHonorEnabled()){
                // The flag is set from the Honor support check for this device, so whether Honor
                // applies depends on the runtime device.
                HuaweiPush.allowHonorResolve = com.dianping.honorpush.HonorPush.isDeviceSupported(context);
            }
        } catch (Exception e) {
            PushLogger.error("XmdPushTunnel", "init::" + StringUtils.getStackTraceString(e));
        }
        // Keep this order: the adapted config goes first, then pushHost is set, then the
        // start-source call. An empty push host leaves pushHost untouched.
        PushService.init(context, XmdPushConfigAdapter.createPushConfig(config),config.getAppName(),config.getAppVersion());
        // StringUtils.isEmpty decides whether the configured host overrides the static
        // PushService.pushHost field.
        if (!StringUtils.isEmpty(config.getPushHost())) {
            PushService.pushHost = config.getPushHost();
        }
        // The start source is passed through unchanged from the config.
        PushService.start(context, config.getStartSource());
    }

    @Override
    public String getPushToken() {
        // The result comes straight from PushService.
        return PushService.getToken(context);
    }

    @Override
    public void unregister() {
        PushService.unregister(context);
    }

    @Override
    public String getAppId() {
        return config.getAppId();
    }

    @Override
    public int getChannelId() {
        // A fixed 1, the same value XmdMessageProcessor passes as the last argument to
        // MessageProcessor.handleRawMessage.
        return 1;
    }
}
