/*
 * Holds the SDK configuration that Gson fills from JSON through the @SerializedName keys: a list
 * of per-business entries, each with a product key, plus one global entry. Both entry kinds share
 * a map supplier number and an API tracking flag from BaseConfig. Reading the supplier always goes
 * through validateMapType, so callers see only a supplier that BitmapUtils reports as available,
 * or -2. The private constructors leave no public way to build these objects in code.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.mapsdk.mapcore.utils.BitmapUtils;

import java.util.List;

public final class MapSdkConfig {

    public static final class BusinessConfig extends BaseConfig {

        @SerializedName("mapsdk_product_key")
        private String productKey;

        private BusinessConfig() {
        }

        public String getProductKey() {
            return productKey;
        }
    }

    public static final class AllConfig extends BaseConfig {

    }

    /**
     * The key keeps the spelling "bussiness" because it must match the JSON field name exactly, or
     * the list stays null.
     */
    @SerializedName("bussiness_config")
    private List<BusinessConfig> businessConfigs = null;

    @SerializedName("all_config")
    private AllConfig allConfig = null;

    public List<BusinessConfig> getBusinessConfigs() {
        return businessConfigs;
    }

    public AllConfig getAllConfig() {
        return allConfig;
    }

    static class BaseConfig {
        @SerializedName("map_supplier")
        protected int mapSupplier;

        @SerializedName("api_tracking")
        protected boolean apiTracking;

        /**
         * These defaults stay in place when the JSON omits the keys, so a missing map_supplier
         * reads back as -2, the same value validateMapType uses for "not usable".
         */
        protected BaseConfig() {
            this.mapSupplier = -2;
            this.apiTracking = false;
        }

        /**
         * Validation runs on every read, not at parse time: a stored 1 returns 1 only while
         * isMapSupplierOneAvailable is true, and a stored 2 always returns -2.
         */
        public int getMapSupplier() {
            return validateMapType(mapSupplier);
        }

        public boolean getApiTracking() {
            return apiTracking;
        }
    }

    // Keeps the supplier only when it is available, otherwise falls back to -2.
    private static int validateMapType(int mapType) {
        int result = -2;
        switch (mapType) {
            case 0:
                if (BitmapUtils.isMapSupplierZeroAvailable()) {
                    result = 0;
                }
                break;
            case 1:
                if (BitmapUtils.isMapSupplierOneAvailable()) {
                    result = 1;
                }
                break;
            case 3:
                if (BitmapUtils.isMapSupplierThreeAvailable()) {
                    result = 3;
                }
                break;
            default:
                result = -2;
                break;
        }
        return result;
    }

    private MapSdkConfig() {

    }
}
