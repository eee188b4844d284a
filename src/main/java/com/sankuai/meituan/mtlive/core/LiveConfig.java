/*
 * Holds the QoS enable flag and a QosInfo, filled through the nested Builder. When info is
 * present, build registers a QosReporter with QosManager. That reporter's methods read config.info
 * and config.enabled each time they are called rather than copying them, so it always reports the
 * config's current values.
 */
package com.sankuai.meituan.mtlive.core;

import com.sankuai.meituan.mtliveqos.QosManager;
import com.sankuai.meituan.mtliveqos.common.QosReporter;

/**
 * desc：引擎初始化配置
 */
public class LiveConfig {
    private boolean enabled = false;

    private QosInfo info;

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {

        /**
         * Each Builder makes one LiveConfig, and build returns that same object, so setters called
         * after build still change it and change what the registered reporter returns.
         */
        private LiveConfig config = new LiveConfig();

        public Builder setInfo(QosInfo info) {
            config.info = info;
            return this;
        }

        public Builder setEnabled(boolean enable) {
            config.enabled = enable;
            return this;
        }

        public LiveConfig build() {
            // Without info, setReporter is not called and build just returns the config.
            if (config.info != null) {
                QosManager.setReporter(new QosReporter() {
                    @Override
                    public String getAppId() {
                        return config.info.getAppId();
                    }

                    @Override
                    public String getStreamName() {
                        return config.info.getStreamName();
                    }

                    @Override
                    public int getBusinessType() {
                        return config.info.getBusinessType();
                    }

                    @Override
                    public String getSdkVersion() {
                        return config.info.getSdkVersion();
                    }

                    @Override
                    public boolean isEnabled() {
                        return config.enabled;
                    }
                });
            }
            return config;
        }

    }

}
