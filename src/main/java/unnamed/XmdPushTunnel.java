/*
 * Sets up a push session. start registers the vendor push channels that the config enables, then
 * initializes and configures the shared FeatureSwitch with the context and config. The token comes
 * from FeatureSwitch, mode and app id come from the config, and stop unregisters the context.
 */
package unnamed;

import android.content.Context;

import com.dianping.huaweipush.HuaweiPush;
import com.dianping.meizupush.MeizuPush;
import com.dianping.oppopush.OppoPush;
import com.dianping.vivopush.VivoPush;
import com.dianping.xiaomipush.XiaomiPush;

public class XmdPushTunnel implements AuthSession {
    private Context context;
    private AppConfigBase config;

    /**
     * Both arguments are required; a null in either throws at construction.
     */
    public XmdPushTunnel(Context context, AppConfigBase config) {
        if (context == null || config == null)
            throw new IllegalArgumentException("params can not be null");
        this.context = context;
        this.config = config;
    }

    @Override
    public void start() {
        // All channel registrations share one try block, so the first exception skips the
        // remaining registrations and is logged. Initialization below still runs.
        try {
            if (this.config.isHonorEnabled()) {
                FeatureSwitch.register(new com.dianping.honorpush.HonorPush());
            }
            if (this.config.isHuaweiEnabled()) {
                FeatureSwitch.register(new HuaweiPush());
            }
            if (this.config.isVivoEnabled()) {
                FeatureSwitch.register(new VivoPush());
            }
            // These three channels are registered only when their config object is non-null. They
            // are built from its app id and key, or from its key and secret.
            if (this.config.getXiaomiConfig() != null) {
                FeatureSwitch.register(new XiaomiPush(this.config.getXiaomiConfig().getAppId(), this.config.getXiaomiConfig().getAppKey()));
            }
            if (this.config.getMeizuConfig() != null) {
                FeatureSwitch.register(new MeizuPush(this.config.getMeizuConfig().getAppId(), this.config.getMeizuConfig().getAppKey()));
            }
            if (this.config.getOppoConfig() != null) {
                FeatureSwitch.register(new OppoPush(this.config.getOppoConfig().getAppKey(), this.config.getOppoConfig().getAppSecret()));
            }
            if (this.config.isHonorEnabled()) {
                // isHonorEnabled is checked again after every registration, to set the static
                // allowHonorResolve flag from the device support check.
                HuaweiPush.allowHonorResolve = com.dianping.honorpush.HonorPush.isDeviceSupported(this.context);
            }
        } catch (Exception e) {
            //失败不能影响主流程
            Logger.error("XmdPushTunnel", "init::" + StringHelper.getStackTraceString(e));
        }

        // Runs after registration in every case. defaultSecret is replaced only by a non-empty
        // configured secret, and the tags are applied last.
        FeatureSwitch.initialize(this.context, AdapterFactory.wrap(this.config), this.config.getLogTag(), this.config.isDebugMode());
        if (!StringHelper.isEmpty(this.config.getDefaultSecret())) {
            FeatureSwitch.defaultSecret = this.config.getDefaultSecret();
        }
        FeatureSwitch.configure(this.context, this.config.getTags());
    }

    @Override
    public void stop() {
        FeatureSwitch.unregister(this.context);
    }

    @Override
    public int getMode() {
        return config.getMode();
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getAppId() {
        return config.getAppId();
    }

    @Override
    public String getToken() {
        return FeatureSwitch.fetchToken(context);
    }
}
