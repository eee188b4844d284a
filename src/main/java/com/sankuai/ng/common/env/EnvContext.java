/*
 * Carries the inputs EnvCenter needs: the debug flag, the directory for env.config, the packaged
 * AppEnv, the platform type and extra network providers. Instances come only from Builder.build,
 * which checks that the directory is non-empty and that appEnv and platformType are set, throwing
 * IllegalArgumentException otherwise. The setters perform no such checks. The provider list is
 * taken from the builder by reference, and both add methods drop duplicates by equals.
 */
package com.sankuai.ng.common.env;

import com.sankuai.ng.commonutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供读取配置的上下文
 */
public final class EnvContext {

    /** 当前是否为debug */
    private boolean isDebug;

    /**
     * 环境文件存储路径，用于存储env.config
     * 一般为Context.getFilesDir()的路径
     */
    private String envFile;

    /** App打包环境 */
    private AppEnv appEnv;

    /** App平台标识 */
    private PlatformType platformType;

    /** 额外配置的网络环境 */
    private List<AbsNetworkEnvConfig> networkEnvConfigList;

    /**
     * Fields are assigned first and checked afterwards, so a failed check throws before the object
     * is returned; isDebug and the provider list are not checked.
     */
    private EnvContext(Builder builder) {
        this.isDebug = builder.isDebug;
        this.envFile = builder.envFile;
        this.appEnv = builder.appEnv;
        this.platformType = builder.platformType;
        this.networkEnvConfigList = builder.networkEnvConfigList;

        // 校验参数
        if (StringUtils.isEmpty(envFile)) {
            // An empty path is rejected because EnvCenter resolves env.config inside this
            // directory.
            throw new IllegalArgumentException("env file is null or blank");
        }
        if (appEnv == null) {
            throw new IllegalArgumentException("appEnv == null");
        }
        if (platformType == null) {
            throw new IllegalArgumentException("platformType == null");
        }
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * EnvCenter reads isDebug and appEnv only during init, so changing them later has no effect
     * there; envFile, platformType and the provider list are read again on each save, swimlane
     * request and config build.
     */
    public void setDebug(boolean debug) {
        this.isDebug = debug;
    }

    public String getEnvFile() {
        return envFile;
    }

    public void setEnvFile(String envFile) {
        this.envFile = envFile;
    }

    public AppEnv getAppEnv() {
        return appEnv;
    }

    public void setAppEnv(AppEnv appEnv) {
        this.appEnv = appEnv;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    /**
     * Returns the live list, so providers added later through addNetworkEnvConfig appear in
     * EnvCenter's next getEnvConfig.
     */
    public List<AbsNetworkEnvConfig> getNetworkEnvConfigList() {
        return networkEnvConfigList;
    }

    /**
     * 添加环境配置
     */
    public void addNetworkEnvConfig(AbsNetworkEnvConfig networkEnvConfig) {
        if (networkEnvConfig == null) {
            return;
        }
        // The list is non-null here because the Builder always creates one and the constructor
        // takes it as is.
        if (!networkEnvConfigList.contains(networkEnvConfig)) {
            networkEnvConfigList.add(networkEnvConfig);
        }
    }

    /**
     * Each build passes this builder's same provider list, so several EnvContexts built from one
     * builder share it.
     */
    public static class Builder {
        /** 当前是否为debug */
        private boolean isDebug;

        /**
         * 环境文件存储路径，用于存储env.config
         * 一般为Context.getFilesDir()的路径
         */
        private String envFile;

        /** App打包环境 */
        private AppEnv appEnv;

        /** App平台标识 */
        private PlatformType platformType;

        /** 额外配置的网络环境 */
        private List<AbsNetworkEnvConfig> networkEnvConfigList;

        public Builder() {
            this.networkEnvConfigList = new ArrayList<>();
        }

        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder setEnvFile(String envFile) {
            this.envFile = envFile;
            return this;
        }

        public Builder setAppEnv(AppEnv appEnv) {
            this.appEnv = appEnv;
            return this;
        }

        public Builder setPlatformType(PlatformType platformType) {
            this.platformType = platformType;
            return this;
        }

        /**
         * 添加环境配置
         */
        public Builder addNetworkEnvConfig(AbsNetworkEnvConfig networkEnvConfig) {
            if (networkEnvConfig == null) {
                return this;
            }
            // Dropping duplicates by equals means two calls with the same provider object leave
            // one entry.
            if (!networkEnvConfigList.contains(networkEnvConfig)) {
                networkEnvConfigList.add(networkEnvConfig);
            }
            return this;
        }

        /**
         * Throws IllegalArgumentException when envFile is empty or appEnv or platformType is
         * unset.
         */
        public EnvContext build() {
            return new EnvContext(this);
        }
    }
}
