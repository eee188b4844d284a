/*
 * Player configuration filled by Gson, with each SerializedName annotation tying a field to its
 * JSON key, so renaming a field does not change the key it reads. The getters return the stored
 * objects directly. toString prints a subset of the fields and shows null lists and maps as null.
 */
package com.sankuai.meituan.mtlive.core.bean;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class PlayerConfig {

    /**
     * Primitive booleans and ints below become false or 0 when their key is absent.
     */
    @SerializedName("enableABTestWhitelist")
    private boolean abTestWhitelistEnabled;

    @SerializedName("ABTestWhitelistedBusiness")
    private List<String> abTestWhitelistedBusinesses;

    @SerializedName("maxBufferSizeForMT")
    private int maxBufferSizeForMT;

    @SerializedName("maxPreloadSizeForMT")
    private int maxPreloadSizeForMT;

    @SerializedName("maxPreloadSizeForTX")
    private int maxPreloadSizeForTX;

    @SerializedName("maxBufferSizeForTX")
    private int maxBufferSizeForTX;

    /**
     * Gson fills this declared HashMap type with string keys and Integer values; it stays null
     * when the key is absent.
     */
    @SerializedName("ab_group_mtlive_provider_config")
    private HashMap<String, Integer> abProviderConfig;

    @SerializedName("enablePlayerDebugBoard")
    private boolean enablePlayerDebugBoard;

    @SerializedName("allowShowDebugBoard")
    private boolean allowShowDebugBoard;

    /**
     * PlayerConfig has an implicit no-argument constructor, which Gson uses, so this initializer
     * runs and the value stays true when the JSON lacks the key; the same holds for
     * enableForcedProviderOfBusiness.
     */
    @SerializedName("enableTxGlobalCache")
    private boolean enableTxGlobalCache = true;

    @SerializedName("enableForcedProviderOfBusiness")
    private boolean enableForcedProviderOfBusiness = true;

    public boolean isForcedProviderEnabled() {
        return enableForcedProviderOfBusiness;
    }

    /**
     * Returns the map Gson stored, or null when the JSON had no forcedProviderOfBusiness key;
     * changes made by a caller alter this config's own map.
     */
    public HashMap<String, Integer> getForcedProviderOfBusiness() {
        return forcedProviderOfBusiness;
    }

    @SerializedName("player_group_control_config")
    private HashMap<String, Integer> playerControlConfig;

    @SerializedName("forcedProviderOfBusiness")
    private HashMap<String, Integer> forcedProviderOfBusiness;

    public boolean isAbTestWhitelistEnabled() {
        return abTestWhitelistEnabled;
    }

    public List<String> getAbTestWhitelistedBusinesses() {
        return abTestWhitelistedBusinesses;
    }

    public int getMaxBufferSizeForMT() {
        return maxBufferSizeForMT;
    }

    public HashMap<String, Integer> getAbProviderConfig() {
        return abProviderConfig;
    }

    public HashMap<String, Integer> getPlayerControlConfig() {
        return playerControlConfig;
    }

    /**
     * The ternaries give the same output as string concatenation would for null, printing null;
     * the label at the front does not match the class name.
     */
    @Override
    public String toString() {
        return "MTVodPlayerConfig{" +
                "enableABTestWhitelist=" + abTestWhitelistEnabled +
                ", abTestWhitelistedBusiness=" + (abTestWhitelistedBusinesses != null ? abTestWhitelistedBusinesses.toString() : null) +
                ", maxBufferSizeForMT=" + maxBufferSizeForMT +
                ", maxPreloadSizeForMT=" + maxPreloadSizeForMT +
                ", maxPreloadSizeForTX=" + maxPreloadSizeForTX +
                ", maxBufferSizeForTX=" + maxBufferSizeForTX +
                ", abProviderConfig=" + (abProviderConfig != null ? abProviderConfig.toString() : null) +
                ", enablePlayerDebugBoard=" + enablePlayerDebugBoard +
                ", allowShowDebugBoard= " + allowShowDebugBoard +
                ", playerControlConfig=" + (playerControlConfig != null ? playerControlConfig.toString() : null) +
                '}';
    }
}
