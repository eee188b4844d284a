/*
 * Gson model of SDK configuration, split into a global AllConfig and a list of per-product
 * BusinessConfig entries; both share the BaseConfig fields. The map supplier read from JSON is
 * never returned raw. getMapSupplier passes it through validateMapSupplier, which asks ImageCache2
 * whether that vendor is ready and otherwise yields -2.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.ImageCache2;

public final class SdkConfig {

    @SerializedName("bussiness_config")
    private List<BusinessConfig> businessConfigs = null;

    @SerializedName("all_config")
    private AllConfig allConfig = null;

    private SdkConfig() {
    }

    /**
     * 验证地图供应商有效性，只有 0、1、3 且对应支持可用时返回原值，否则返回 -2
     */
    private static int validateMapSupplier(int supplier) {
        boolean supplierReady;
        // Example: supplier 2 falls to default and yields -2; supplier 1 yields 1 only while
        // vendor 1 reports ready.
        switch (supplier) {
            case 0:
                supplierReady = ImageCache2.isVendor0Ready();
                break;
            case 1:
                supplierReady = ImageCache2.isVendor1Ready();
                break;
            case 3:
                supplierReady = ImageCache2.isVendor3Ready();
                break;
            default:
                supplierReady = false;
        }
        return supplierReady ? supplier : -2;
    }

    public AllConfig getAllConfig() {
        return allConfig;
    }

    public List<BusinessConfig> getBusinessConfigs() {
        return businessConfigs;
    }

    public static final class BusinessConfig extends BaseConfig {
        @SerializedName("mapsdk_product_key")
        private String productKey;

        /**
         * The private constructors leave creation of these objects to Gson reflection.
         */
        private BusinessConfig() {
        }

        public String getProductKey() {
            return productKey;
        }
    }

    public static final class AllConfig extends BaseConfig {
        private AllConfig() {
        }
    }

    /**
     * 基础配置，All/Business 两层共用
     */
    static class BaseConfig {
        /**
         * 地图供应商
         */
        @SerializedName("map_supplier")
        protected int mapSupplier = -2;

        /**
         * 是否开启 API 追踪，默认不开启
         */
        @SerializedName("api_tracking")
        protected boolean apiTracking = false;

        protected BaseConfig() {
        }

        public int getMapSupplier() {
            // Validation runs on every call, so the result can change as vendor readiness changes,
            // while the stored field stays as it was parsed.
            return validateMapSupplier(mapSupplier);
        }

        public boolean isApiTracking() {
            return apiTracking;
        }
    }
}
