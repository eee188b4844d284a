/*
 * Singleton that holds the current environment config, builds per-environment configs from
 * registered providers, saves the chosen config as JSON in env.config under the context's
 * directory, and notifies listeners on change. init must run first: it reads the saved file and
 * keeps it only in debug builds, otherwise regenerating from the packaged AppEnv. Providers come
 * from this class's local list plus the context's list, merged anew on every build. setCurrentEnv
 * saves and then notifies, and getCurrentEnvConfig falls back to PROD when nothing is set.
 */
package com.sankuai.ng.common.env;

import com.google.gson.Gson;
import com.sankuai.ng.common.env.bean.EnvConfig;
import com.sankuai.ng.commonutils.FileUtils;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ng.commonutils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 环境管理中心
 * 当配置修改时会触发OnEnvChangeListener，所有注册的Listener均回触发
 */
public final class EnvCenter {

    private static final String TAG = "EnvCenter";

    private static final String FILE_NAME = "env.config";

    /**
     * Starts with the DefaultNetworkEnvConfig and only grows through addNetworkEnvConfig; nothing
     * removes entries.
     */
    private List<AbsNetworkEnvConfig> mLocalNetworkEnvConfigList = new ArrayList<>();

    private EnvContext mContext;
    private EnvConfig mCurrentEnvConfig;
    private List<OnEnvChangeListener> mEnvChangeListeners;

    private EnvCenter() {
        mLocalNetworkEnvConfigList.add(new DefaultNetworkEnvConfig());
        // Copy-on-write so setCurrentEnv can iterate while a listener adds or removes itself
        // during its callback without a ConcurrentModificationException.
        mEnvChangeListeners = new CopyOnWriteArrayList<>();
    }

    public static EnvCenter getInstance() {
        return SINGLETON.INSTANCE;
    }

    public void init(EnvContext context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }

        this.mContext = context;

        File file = new File(mContext.getEnvFile(), FILE_NAME);
        if (file.exists()) {
            String content = FileUtils.readFile(file);
            if (!StringUtils.isEmpty(content)) {
                try {
                    // A parse failure is only printed, leaving mCurrentEnvConfig null so the
                    // fallback below regenerates it.
                    mCurrentEnvConfig = GsonUtils.fromJson(content, EnvConfig.class);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        // A saved choice survives restarts only in debug; for example, with isDebug false and
        // appEnv PROD, a saved TEST choice is discarded and replaced by the PROD config.
        if (mCurrentEnvConfig == null || !mContext.isDebug()) {
            mCurrentEnvConfig = getEnvConfig(mContext.getAppEnv());
        }
    }

    public void addEnvChangeListener(OnEnvChangeListener envChangeListener) {
        if (envChangeListener == null) {
            return;
        }
        mEnvChangeListeners.add(envChangeListener);
    }

    public void removeEnvChangeListener(OnEnvChangeListener envChangeListener) {
        if (envChangeListener == null) {
            return;
        }
        mEnvChangeListeners.remove(envChangeListener);
    }

    /**
     * 添加环境配置
     */
    public void addNetworkEnvConfig(AbsNetworkEnvConfig networkEnvConfig) {
        if (networkEnvConfig == null) {
            return;
        }
        // Duplicates are detected with equals, which for providers without an override means
        // identity, so one instance added twice appears once.
        if (!mLocalNetworkEnvConfigList.contains(networkEnvConfig)) {
            mLocalNetworkEnvConfigList.add(networkEnvConfig);
        }
    }

    /**
     * 获取本地网络配置
     */
    public List<EnvConfig> getLocalNetworkEnvConfig() {
        // Builds one fresh EnvConfig per AppEnv constant, in declaration order, each listing every
        // provider's host for that environment.
        List<EnvConfig> list = new ArrayList<>();
        for (AppEnv value : AppEnv.values()) {
            list.add(getEnvConfig(value));
        }
        return list;
    }

    /**
     * 获取网上配置，结果通过回调返回
     */
    public void getSwimlaneNetworkEnvConfig(ISwimlaneConfigCallback configCallback) {
        // Needs init to have run, since the platform type is read from mContext; results arrive
        // later through configCallback.
        SwimlaneConfigHelper.getSwimlaneConfig(mContext.getPlatformType(), configCallback);
    }

    /**
     * 获取当前环境配置
     */
    public EnvConfig getCurrentEnvConfig() {
        if (mCurrentEnvConfig == null) {
            // Without a context the PROD config is rebuilt on each call and not cached, so it
            // cannot pre-empt the choice init makes later.
            if (mContext == null) {
                return getEnvConfig(AppEnv.PROD);
            }
            mCurrentEnvConfig = getEnvConfig(AppEnv.PROD);
        }

        return mCurrentEnvConfig;
    }

    public void setCurrentEnv(EnvConfig envConfig) {
        if (envConfig == null) {
            return;
        }
        // The file is written before listeners run, so it already holds the new choice when they
        // are notified.
        mCurrentEnvConfig = envConfig;

        saveEnvConfig();

        for (OnEnvChangeListener envChangeListener : mEnvChangeListeners) {
            envChangeListener.onEnvChange(mCurrentEnvConfig);
        }
    }

    private void saveEnvConfig() {
        if (mCurrentEnvConfig == null) {
            return;
        }
        // Written with a new Gson instance while init reads through GsonUtils, so both must agree
        // on EnvConfig's JSON field format.
        String json = new Gson().toJson(mCurrentEnvConfig);
        File file = new File(mContext.getEnvFile(), FILE_NAME);
        // Creates the storage directory if it is missing, so the first save has somewhere to
        // write.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileUtils.writeFile(file, json, false);
    }

    /**
     * 获取指定环境的配置
     */
    public EnvConfig getEnvConfig(AppEnv appEnv) {
        if (appEnv == null) {
            return null;
        }
        // Copies the local list so merging the context's providers leaves it unchanged; local
        // providers come first, so the default entry leads each configList.
        List<AbsNetworkEnvConfig> configList = new ArrayList<>(mLocalNetworkEnvConfigList);
        if (mContext != null && mContext.getNetworkEnvConfigList() != null) {
            configList.addAll(mContext.getNetworkEnvConfigList());
        }

        EnvConfig envConfig = new EnvConfig();
        envConfig.feature = appEnv.getDesc();
        envConfig.configList = new ArrayList<>();
        envConfig.appEnv = appEnv;

        for (AbsNetworkEnvConfig absNetworkEnvConfig : configList) {
            if (absNetworkEnvConfig == null) {
                continue;
            }
            EnvConfig.Config config = new EnvConfig.Config();
            // Locally built entries always have an empty swimlane name; entries from
            // SwimlaneConfigHelper take the name sent by the server.
            config.swimlane = "";
            config.uniqueKey = absNetworkEnvConfig.getUniqueKey();
            config.url = absNetworkEnvConfig.getEnvUrl(appEnv);

            envConfig.configList.add(config);
        }

        return envConfig;
    }

    public interface OnEnvChangeListener {
        void onEnvChange(EnvConfig envConfig);
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialization ensures a single instance across threads.
     */
    private static final class SINGLETON {
        private static final EnvCenter INSTANCE = new EnvCenter();
    }
}
