/*
 * Request body for syncing device info, built only through a Builder: newBuilder() returns an
 * empty Builder, each chained setter stores one value and returns the same Builder, and build()
 * copies all seven values into a new bean through the private constructor. The bean has no getters
 * or setters, so its fields are never changed after construction and can only be read
 * reflectively.
 */
package com.sankuai.ng.component.devicesdk.bean;

import android.support.annotation.Keep;

/**
 * 同步设备信息请求实体
 */
@Keep
public class SyncDeviceInfoRequestBean {

    private String unionId;

    private int deviceId;

    private int appCode;

    private String os;

    private String ip;

    private String deviceSN;

    private boolean isMaster;

    /**
     * Copies every value out of the builder, so changing the builder after build() does not affect
     * a bean already made.
     */
    private SyncDeviceInfoRequestBean(Builder builder) {
        this.unionId = builder.unionId;
        this.deviceId = builder.deviceId;
        this.appCode = builder.appCode;
        this.os = builder.os;
        this.ip = builder.ip;
        this.deviceSN = builder.deviceSN;
        this.isMaster = builder.isMaster;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String unionId;

        private int deviceId;

        private int appCode;

        private String os;

        private String ip;

        private String deviceSN;

        private boolean isMaster;

        /**
         * Private, so newBuilder() is the only way to get a Builder.
         */
        private Builder() {
        }

        public Builder appCode(int appCode) {
            this.appCode = appCode;
            return this;
        }

        /**
         * Nothing is validated: any value not set stays at its Java default, 0 for the ints, false
         * for isMaster and null for the strings.
         */
        public SyncDeviceInfoRequestBean build() {
            return new SyncDeviceInfoRequestBean(this);
        }

        public Builder deviceId(int deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder deviceSN(String deviceSN) {
            this.deviceSN = deviceSN;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder isMaster(boolean isMaster) {
            this.isMaster = isMaster;
            return this;
        }

        public Builder os(String os) {
            this.os = os;
            return this;
        }

        public Builder unionId(String unionId) {
            this.unionId = unionId;
            return this;
        }
    }
}
