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
import com.sankuai.ng.common.push.PushContext;
import com.sankuai.ng.common.push.handler.MsgDispatcher;
import com.sankuai.ng.common.xmd.XmdPushTunnel;
import com.sankuai.ng.component.devicesdk.android.DeviceSdkHelper;
import com.sankuai.ng.kmp.common.info.AppEnvConfigManager;
import com.sankuai.ng.rms.download.RmsDownloadAdapterHolder;
import com.meituan.sankuai.ImagePicker.environment.PickerEnvironment;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.mtrasdk.MtRaSdk;
import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.mmp.main.MMPEnvHelper;
import com.sankuai.ngboss.app.mmp.GetUserInfoBridge;
import com.sankuai.ngboss.app.mmp.KLClearStorageBridge;
import com.sankuai.ngboss.app.mmp.KLGetStorageBridge;
import com.sankuai.ngboss.app.mmp.KLOpenLinkBridge;
import com.sankuai.ngboss.app.mmp.KLSetStorageBridge;
import com.sankuai.ngboss.app.monitor.MonitorConfig;
import com.sankuai.ngboss.app.monitor.MonitorEnvProvider;
import com.sankuai.ngboss.app.new_mrn.init.MrnUploadInit;
import com.sankuai.ngboss.app.new_mrn.init.TimeSyncInit;
import com.sankuai.ngboss.app.push.MtRaMsgHandler;
import com.sankuai.ngboss.app.push.PushBusinessType;
import com.sankuai.ngboss.app.push.PushConfig;
import com.sankuai.ngboss.baselibrary.device.DeviceEnvProvider;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.upload.ImageUploader;
import com.sankuai.ngboss.knb.JsHandler.GetImageJsHandler;
import com.sankuai.ngboss.knb.JsHandler.MsiBluetoothJsHandler;
import com.sankuai.ngboss.knb.JsHandler.ScanQRCodeJsHandler;
import com.sankuai.ngboss.knb.JsHandler.ShareMiniProgramJsHandler;
import com.sankuai.ngboss.baselibrary.network.NVGlobalHelper;
import com.sankuai.ngboss.baselibrary.network.NgBossNetworkProvider;
import com.sankuai.ngboss.login.EpassportConfig;
import com.sankuai.ngboss.push.PushContextConfig;

import unnamed.BossJsPerformer;
import unnamed.DownloadCenter;
import unnamed.EnhanceBridgeInit;
import unnamed.EpassportConfigManager;
import unnamed.ErpBossProConfig;
import unnamed.ImagePickerImpl;
import unnamed.KmpInitializer;
import unnamed.MegrezInitializer;
import unnamed.MetricsHelper;
import unnamed.NotifyMsgHandler;
import unnamed.ReceiptCodeTtsHandler;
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
     * After consent: privacy guard, device id, the KMP environment (device, app and network values;
     * its base URL follows each switch of EnvCenter), log-in SDK, bridges, statistics, monitor,
     * network SDK, upload, image picker, time sync, remote assist, device registry and push.
     */
    public static void afterConsent(Application app, EnvConfig env) {
        PermissionGuardInitializer.init(app, new ErpBossProConfig());
        UUIDGetter.init(app);
        AppEnvConfigManager.INSTANCE.populateAppEnvConfig();
        EpassportConfig.getInstance().init(app);
        EpassportConfigManager.getInstance().init(app);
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
        registerWebBridgeHandlers();
        KmpInitializer.init();
        TrackInitializer.init(false);
        MetricsHelper.initMetrics(app);
        NVGlobalHelper.init(app);
        ImageUploader.init(app);
        ImagePickerImpl.getInstance().setConfig(new PickerEnvironment(app, null));
        MrnUploadInit.initBridge();
        registerMiniProgramApis();
        TimeSyncInit.initTimeSync();
        MegrezInitializer.init(app);
        RmsMonitor.getInstance().init(new MonitorEnvProvider(), new MonitorConfig());
        unnamed.WaterMarkManager.Companion.getInstance().register(app); // the page watermark tracks the activities
        // RmsDownloadCenter reads its adapter once, when store choice first reaches it.
        RmsDownloadAdapterHolder.INSTANCE.register(DownloadCenter.INSTANCE);
        MtRaSdk.instance.init(new RuntimeAppConfig(app));
        DeviceSdkHelper.init(app, new DeviceEnvProvider());
        PushContext.getInstance().init(new PushContextConfig(app), new XmdPushTunnel(app, new PushConfig()));
        registerPushHandlers();
    }

    /**
     * Hands each push business type to its handler: payment voice (1501), remote assist (2203),
     * and notices to the notification handler.
     */
    private static void registerPushHandlers() {
        MsgDispatcher dispatcher = MsgDispatcher.getInstance();
        dispatcher.registerHandler(PushBusinessType.PAY_VOICE_PUSH.getBusinessType(), new ReceiptCodeTtsHandler());
        dispatcher.registerHandler(PushBusinessType.MTRA_PHONE_PUSH.getBusinessType(), new MtRaMsgHandler());
        dispatcher.setNotifyHandler(new NotifyMsgHandler());
    }

    /**
     * The app's own web-page bridge handlers that no service-table entry names, each under its NAME, and its
     * performer of the web container's built-in methods (share, user and city info, log-out).
     */
    private static void registerWebBridgeHandlers() {
        JsHandlerFactory.registerJsHandler(GetImageJsHandler.NAME, GetImageJsHandler.class);
        JsHandlerFactory.registerJsHandler(ScanQRCodeJsHandler.NAME, ScanQRCodeJsHandler.class);
        JsHandlerFactory.registerJsHandler(ShareMiniProgramJsHandler.NAME, ShareMiniProgramJsHandler.class);
        MsiBluetoothJsHandler.registerAll();
        KNBWebManager.setJSBPerformer(new BossJsPerformer());
    }

    /**
     * The app's own mini-program APIs (user info, local storage, opening links), each under the name the
     * mini-program calls it by.
     */
    private static void registerMiniProgramApis() {
        MMPEnvHelper.registerCustomApi(GetUserInfoBridge.nameHolder.getName(), new GetUserInfoBridge());
        MMPEnvHelper.registerCustomApi(KLGetStorageBridge.nameHolder.getName(), new KLGetStorageBridge());
        MMPEnvHelper.registerCustomApi(KLSetStorageBridge.nameHolder.getName(), new KLSetStorageBridge());
        MMPEnvHelper.registerCustomApi(KLClearStorageBridge.nameHolder.getName(), new KLClearStorageBridge());
        MMPEnvHelper.registerCustomApi(KLOpenLinkBridge.nameHolder.getName(), new KLOpenLinkBridge());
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
