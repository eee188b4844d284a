package com.sankuai.ngboss.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.meituan.android.aurora.AuroraApplication;
import com.sankuai.ng.common.env.AppEnv;
import com.sankuai.ng.common.env.EnvCenter;
import com.sankuai.ng.common.env.EnvContext;
import com.sankuai.ng.common.env.PlatformType;
import com.sankuai.ng.common.env.bean.EnvConfig;
import com.sankuai.ng.common.info.UserCenter;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.AppContextHolder;
import unnamed.PageNameHolder;
import unnamed.ServiceRegistry2;
import unnamed.SharedPrefs;

/**
 * The app's Application. It publishes itself for the callers that read {@link #instance} and
 * {@link #mApplication}, then runs the start-up init in {@link #initialize()}.
 * <p>
 * The init is split in two. What needs no consent (the application holder, RuntimeEnv, the
 * environment switch and its hosts, the service table, the network module) runs at process start.
 * What collects data or talks to outside services (privacy guard, device id, statistics, monitor,
 * push, remote assist, log-in SDK, bridges; {@link AppInitSteps}) runs only once the privacy terms
 * are accepted: SplashActivity stores the consent flag and then calls onCreate() again, which runs
 * that part.
 * <p>
 * The module steps are called by name, so that the Application itself (and with it the launch,
 * the consent dialog and the environment switch) runs while some SDK piece is still left out of
 * the build; a missing step is logged.
 */
public class BossApplication extends AuroraApplication<BossApplication> {
    public static BossApplication instance;
    public static Application mApplication;

    /**
     * SharedPrefs key under which SplashViewModel stores the accepted privacy terms.
     */
    private static final String KEY_PROTOCOL_CONFIRMED = "sp_confirm_user_protocol";

    private static final String STEPS = "com.sankuai.ngboss.app.AppInitSteps";

    private boolean baseInitialized;
    private boolean consentInitialized;

    public BossApplication() {
        super();
        instance = this;
        mApplication = this;
    }

    /**
     * Runs on every onCreate: once at process start, and again from SplashActivity once the user
     * accepts the privacy terms. Each part runs at most once per process.
     */
    @Override
    protected void initialize() {
        if (!baseInitialized) {
            baseInitialized = true;
            initBase();
        }
        if (!consentInitialized && SharedPrefs.getDefaultInstance().getBoolean(KEY_PROTOCOL_CONFIRMED)) {
            consentInitialized = true;
            runStep("afterConsent", this, EnvCenter.getInstance().getCurrentEnvConfig());
        }
    }

    /**
     * Init that needs no consent: holders, the stored user info, RuntimeEnv, the environment
     * switch, the service table, the network module, the foreground tracker.
     */
    private void initBase() {
        PageNameHolder.init(this);
        AppContextHolder.setContext(this);
        UserCenter.createInstance2(new File(getFilesDir(), "user_center").getAbsolutePath(), true);
        initRuntimeEnv();
        initEnvironment();
        ServiceRegistry2.init(this, null);
        runStep("beforeConsent", this);
        AppFrontBackHelper.getInstance().register(this);
    }

    /**
     * Fills RuntimeEnv from the installed package: version, build type, device model.
     */
    private void initRuntimeEnv() {
        RuntimeEnv env = RuntimeEnv.ins();
        env.setContext(this);
        env.setModel(Build.MODEL == null ? "" : Build.MODEL);
        env.setRelease((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            env.setVersionName(info.versionName == null ? "" : info.versionName);
            env.setVersionCode(String.valueOf(info.versionCode));
        } catch (Exception e) {
            ELog.error("BossApplication", "package info", e);
        }
    }

    /**
     * Starts the environment switch: production by default; a debug build keeps the environment
     * last chosen (env.config under files/env). Every later switch (EnvCenter.setCurrentEnv) is
     * applied to the hosts at once.
     */
    private void initEnvironment() {
        EnvCenter center = EnvCenter.getInstance();
        center.init(new EnvContext.Builder()
                .setDebug(!RuntimeEnv.ins().isRelease())
                .setEnvFile(new File(getFilesDir(), "env").getAbsolutePath())
                .setAppEnv(AppEnv.PROD)
                .setPlatformType(PlatformType.BOSS)
                .build());
        center.addEnvChangeListener(this::applyEnv);
        applyEnv(center.getCurrentEnvConfig());
    }

    /**
     * Points RuntimeEnv (environment code, and the "rmsAPI" host that the network module and the
     * web pages read) at the given environment, and the log-in SDK once it is set up.
     */
    private void applyEnv(EnvConfig config) {
        if (config == null) {
            return;
        }
        if (config.appEnv != null) {
            RuntimeEnv.ins().setEnvCode(config.appEnv.getCode());
        }
        EnvConfig.Config rms = config.getConfigByKey("rmsAPI");
        if (rms != null && rms.url != null) {
            RuntimeEnv.ins().setHost(rms.url);
            RuntimeEnv.ins().setBizH5Host(rms.url);
        }
        if (consentInitialized) {
            runStep("applyPassportEnv", config);
        }
    }

    /**
     * Runs the named static method of {@link AppInitSteps} with the arguments; logs when the step
     * is not in the build. An exception of the step itself is passed on.
     */
    private static void runStep(String name, Object... args) {
        Method step = null;
        try {
            for (Method method : Class.forName(STEPS).getMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    step = method;
                }
            }
        } catch (ClassNotFoundException | LinkageError e) {
            ELog.error("BossApplication", "init steps not in the build: " + name, e);
            return;
        }
        if (step == null) {
            ELog.error("BossApplication", "no init step " + name);
            return;
        }
        try {
            step.invoke(null, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
