package com.sankuai.ng.common.xmd;

import android.content.Context;

import com.dianping.base.push.pushservice.g;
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

/**
 * Push tunnel whose settings all come from XmdPushConfig. The context and config are fixed at
 * construction.
 */
public class XmdPushTunnel implements IPushTunnel {

    private Context context;
    private XmdPushConfig config;

    public XmdPushTunnel(Context context, XmdPushConfig config){
        // Both are dereferenced in every method, so null is rejected up front rather than failing
        // later.
        if (context == null || config == null){
            throw new IllegalArgumentException("params can not be null");
        }
        this.context = context;
        this.config = config;
    }

    @Override
    public int getChannelType() {
        return config.getChannelType();
    }

    @Override
    public void initPushChannels() {
        // If one vendor throws, the vendors after it are skipped. The exception is logged, and the
        // g.a calls after the catch still run.
        try {
            if (config.isHonorEnabled()){
                g.a(new com.dianping.honorpush.a());
            }
            if (config.isHuaweiEnabled()){
                g.a(new HuaweiPush());
            }
            if (config.isVivoEnabled()){
                g.a(new VivoPush());
            }
            if (config.getXiaomiConfig() != null){
                g.a(new XiaomiPush(config.getXiaomiConfig().getKey(),config.getXiaomiConfig().getValue()));
            }
            if (config.getMeizuConfig() != null){
                g.a(new MeizuPush(config.getMeizuConfig().getKey(),config.getMeizuConfig().getValue()));
            }
            if (config.getOppoConfig() != null){
                g.a(new OppoPush(config.getOppoConfig().getKey(),config.getOppoConfig().getValue()));
            }
            // This flag is set only after every vendor has been passed to g.a.
            if (config.isHonorEnabled()){
                HuaweiPush.allowHonorResolve = com.dianping.honorpush.a.b(context);
            }
        } catch (Exception e) {
            PushLogger.error("XmdPushTunnel", "init::" + StringUtils.getStackTraceString(e));
        }
        // Keep this order: the adapted config goes first, then a_4 is set, then the start-source
        // call. An empty push host leaves a_4 untouched.
        g.a(context, XmdPushConfigAdapter.createPushConfig(config),config.getAppName(),config.getAppVersion());
        if (!StringUtils.isEmpty(config.getPushHost())) {
            g.a_4 = config.getPushHost();
        }
        g.a(context, config.getStartSource());
    }

    @Override
    public String getPushToken() {
        return g.e(context);
    }

    @Override
    public void unregister() {
        g.a(context);
    }

    @Override
    public String getAppId() {
        return config.getAppId();
    }

    @Override
    public int getChannelId() {
        // Must match the channel value 1 that XmdMessageProcessor passes to MessageProcessor.
        return 1;
    }
}
