package com.sankuai.ngboss.push;

import android.content.Context;

import com.sankuai.ng.common.push.cache.MessageCache;
import com.sankuai.ng.common.push.config.AppInfo2;
import com.sankuai.ng.common.push.config.DefaultPushConfig;
import com.sankuai.ng.common.push.config.DeviceInfo;
import com.sankuai.ng.common.push.config.PullConfig;
import com.sankuai.ng.common.push.config.PushSwitch;
import com.sankuai.ng.common.push.db.ActionMsgDbStore;
import com.sankuai.ng.common.push.db.ActionMsgStore;
import com.sankuai.ngboss.app.push.PushConfig;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.concurrent.Executor;

/**
 * The app's settings of the push service (PushContext): messages are polled from the business API
 * every 10 s (InstructionsPollingProcessor's own interval until the server names one), their ids
 * are kept in a local store to drop repeats, and the token is bound only while an account is
 * logged in.
 */
public class PushContextConfig extends DefaultPushConfig {

    /** Poll interval in milliseconds: the polling processor's own default. */
    private static final int POLL_INTERVAL = 10000;

    private final ActionMsgStore msgStore;
    private final PushConfig tunnelConfig = new PushConfig();

    public PushContextConfig(Context context) {
        msgStore = new ActionMsgDbStore(context);
    }

    @Override
    public ActionMsgStore getMsgStore() {
        return msgStore;
    }

    @Override
    public boolean isDedupEnabled() {
        return true;
    }

    @Override
    public PushSwitch getPollingSwitch() {
        return () -> true;
    }

    /**
     * No device report is made.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        return null;
    }

    /**
     * On while an account is logged in (a log-in token and a merchant are held).
     */
    @Override
    public PushSwitch getPushSwitch() {
        return () -> RuntimeEnv.ins().isLoginSuccess();
    }

    /**
     * Polls every 10 s on the app's distribution channel, with no retries.
     */
    @Override
    public PullConfig getPullConfig() {
        return new PullConfig() {
            @Override
            public int getPollInterval() {
                return POLL_INTERVAL;
            }

            @Override
            public String getChannelName() {
                return RuntimeEnv.ins().getChannel();
            }

            @Override
            public int getRetryCount() {
                return 0;
            }
        };
    }

    @Override
    public boolean isDebug() {
        return !RuntimeEnv.ins().isRelease();
    }

    @Override
    public MessageCache getMsgCache() {
        return null;
    }

    @Override
    public boolean isAutoBind() {
        return true;
    }

    /**
     * The app as the push tunnel names it, with the app code that pulls and acks carry.
     */
    @Override
    public AppInfo2 getAppInfo() {
        return new AppInfo2() {
            @Override
            public long getAppId() {
                return Long.parseLong(tunnelConfig.getAppId());
            }

            @Override
            public String getAppName() {
                return tunnelConfig.getAppName();
            }

            @Override
            public long getUserId() {
                return RuntimeEnv.ins().getUserId();
            }

            @Override
            public int getPlatform() {
                return tunnelConfig.getPlatformType();
            }

            @Override
            public int getAppCode() {
                return RuntimeEnv.APP_CODE;
            }
        };
    }

    /**
     * None: PushContext runs the handlers on its own thread.
     */
    @Override
    public Executor getExecutor() {
        return null;
    }
}
