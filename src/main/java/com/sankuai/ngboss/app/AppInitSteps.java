package com.sankuai.ngboss.app;

import android.app.Application;
import android.net.Uri;

import com.meituan.android.privacy.impl.permission.PermissionGuardInitializer;
import com.meituan.epassport.base.network.ServerConfig;
import com.sankuai.ng.business.common.monitor.RmsMonitor;
import com.sankuai.ng.common.env.AppEnv;
import com.sankuai.ng.common.env.bean.EnvConfig;
import com.sankuai.ng.common.network.NetworkCallbackAdapter;
import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.kmp.common.info.AppEnvConfigManager;
import com.sankuai.ng.rms.download.RmsDownloadAdapterHolder;
import com.meituan.sankuai.ImagePicker.environment.PickerEnvironment;
import com.sankuai.mtrasdk.MtRaSdk;
import com.sankuai.ng.component.devicesdk.android.DeviceSdkHelper;
import com.sankuai.ngboss.baselibrary.device.DeviceEnvProvider;
import com.sankuai.ngboss.app.monitor.MonitorConfig;
import com.sankuai.ngboss.app.monitor.MonitorEnvProvider;
import com.sankuai.ngboss.app.new_mrn.init.MrnUploadInit;
import com.sankuai.ngboss.app.new_mrn.init.TimeSyncInit;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.upload.ImageUploader;
import com.sankuai.ngboss.baselibrary.network.NVGlobalHelper;
import com.sankuai.ngboss.baselibrary.network.NgBossNetworkProvider;
import com.sankuai.ngboss.login.EpassportConfig;

import unnamed.DownloadCenter;
import unnamed.EnhanceBridgeInit;
import unnamed.ErpBossProConfig;
import unnamed.ImagePickerImpl;
import unnamed.KmpInitializer;
import unnamed.MegrezInitializer;
import unnamed.MetricsHelper;
import unnamed.RmsNetworkManager;
import unnamed.RmsNetworkService;
import unnamed.RuntimeAppConfig;
import unnamed.TrackInitializer;
import unnamed.UUIDGetter;

/**
 * The start-up steps of the app's modules and SDKs, which {@link BossApplication} runs: the
 * network module before consent, everything that collects data or talks to outside services
 * after the user has accepted the privacy terms.
 */
public final class AppInitSteps {

    private AppInitSteps() {
    }

    /**
     * Before consent: the business API module ("rmsAPI", whose host RuntimeEnv holds) and the KMP
     * network adaptor over it.
     */
    public static void beforeConsent(Application app) {
        ServiceFactory.register("rmsAPI", new NetworkCallbackAdapter(new NgBossNetworkProvider(app)));
        RmsNetworkManager.INSTANCE.setAdaptor(RmsNetworkService.INSTANCE);
    }

    /**
     * After consent: privacy guard, device id, device SDK, the KMP environment (device, app and network values;
     * its base URL follows each switch of EnvCenter), log-in SDK, bridges, statistics, monitor,
     * network SDK, upload, image picker, time sync, remote assist and push.
     */
    public static void afterConsent(Application app, EnvConfig env) {
        PermissionGuardInitializer.init(app, new ErpBossProConfig());
        UUIDGetter.init(app);
        DeviceSdkHelper.init(app, new DeviceEnvProvider());
        AppEnvConfigManager.INSTANCE.populateAppEnvConfig();
        EpassportConfig.getInstance().init(app);
        // not in the build yet (unnamed.EpassportConfigManager): EpassportConfigManager.getInstance().init(app);
        applyPassportEnv(env);
        EnhanceBridgeInit.init(app, new EnhanceBridgeInit.AppInfo() {
            @Override
            public String getAppId() {
                return String.valueOf(RuntimeEnv.APP_CODE);
            }

            @Override
            public String getAppName() {
                return app.getPackageName();
            }
        });
        KmpInitializer.init();
        TrackInitializer.init(false);
        MetricsHelper.initMetrics(app);
        NVGlobalHelper.init(app);
        ImageUploader.init(app);
        ImagePickerImpl.getInstance().setConfig(new PickerEnvironment(app, null));
        MrnUploadInit.initBridge();
        TimeSyncInit.initTimeSync();
        MegrezInitializer.init(app);
        RmsMonitor.getInstance().init(new MonitorEnvProvider(), new MonitorConfig());
        // RmsDownloadCenter reads its adapter once, when store choice first reaches it.
        RmsDownloadAdapterHolder.INSTANCE.register(DownloadCenter.INSTANCE);
        MtRaSdk.instance.init(new RuntimeAppConfig(app));
        // not in the build yet (com.sankuai.ng.common.xmd.XmdPushTunnel; nor is there an app subclass of DefaultPushConfig):
        // PushContext.getInstance().init(pushContextConfig, new XmdPushTunnel(app, new PushConfig())), which starts the channels.
    }

    /**
     * Sets the log-in SDK's environment from the app's: production, stage, or test; a test
     * environment's "epassportAPI" entry (else its "rmsAPI" one) gives the log-in host, with its
     * port.
     */
    public static void applyPassportEnv(EnvConfig config) {
        AppEnv appEnv = config == null ? null : config.appEnv;
        if (appEnv == null || appEnv == AppEnv.PROD) {
            EpassportConfig.getInstance().setEnvironment(4);
            return;
        }
        EpassportConfig.getInstance().setEnvironment(appEnv == AppEnv.STAGE ? 3 : 1);
        EnvConfig.Config passport = config.getConfigByKey("epassportAPI");
        if (passport == null) {
            passport = config.getConfigByKey("rmsAPI");
        }
        if (passport != null && passport.url != null) {
            Uri uri = Uri.parse(passport.url);
            ServerConfig.INSTANCE.setScheme(uri.getScheme() == null ? "http" : uri.getScheme());
            ServerConfig.INSTANCE.setHost(uri.getEncodedAuthority());
        }
    }
}
