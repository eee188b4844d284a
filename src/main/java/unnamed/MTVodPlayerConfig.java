/*
 * Holds video player SDK settings that Gson maps from JSON through the SerializedName keys, and
 * exposes part of them through getters and a debug string. A key missing from the JSON leaves its
 * field at the initializer. So enableTxGlobalCache and enableForcedProviderOfBusiness default to
 * true, the debug board flag defaults to false, the sizes default to 0, and the lists and maps
 * default to null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * 视频播放sdk配置信息
 */
public class MTVodPlayerConfig {


    @SerializedName("enableABTestWhitelist")
    private boolean enableABTestWhitelist;              // 是否启用AB测试白名单

    @SerializedName("ABTestWhitelistedBusiness")
    private List<String> abTestWhitelistedBusiness;                     // AB测试白名单中的业务方列表

    /**
     * The sizes are plain ints, and this class applies no unit or range check to them.
     */
    @SerializedName("maxBufferSizeForMT")
    private int maxBufferSizeForMT;                      // 在MT播放器内核情况下，播放器拥有的最大缓存

    @SerializedName("maxPreloadSizeForMT")
    private int maxPreloadSizeForMT;                      // 在MT播放器内核情况下，播放器预加载的预期缓存大小

    @SerializedName("maxPreloadSizeForTX")
    private int maxPreloadSizeForTX;                    // 在腾讯播放器内核情况下，播放器预加载的预期缓存大小

    @SerializedName("maxBufferSizeForTX")
    private int maxBufferSizeForTX;                     // 在腾讯播放器内核情况下，播放器拥有的最大缓存

    @SerializedName("ab_group_mtlive_provider_config")
    private HashMap<String, Integer> abProviderConfig;

    @SerializedName("enableTxGlobalCache")
    private boolean enableTxGlobalCache = true;

    @SerializedName("enablePlayerDebugBoard")
    private boolean enablePlayerDebugBoard = false;

    @SerializedName("allowShowDebugBoard")
    private boolean allowShowDebugBoard;

    @SerializedName("player_group_control_config")
    private HashMap<String, Integer> playerControlConfig;

    @SerializedName("forcedProviderOfBusiness")
    private HashMap<String, Integer> forcedProviderOfBusiness;       // 固定业务选取内核能力

    @SerializedName("enableForcedProviderOfBusiness")
    private boolean enableForcedProviderOfBusiness = true;


    /**
     * Prints the whitelist fields, the four sizes, the AB provider map, both debug-board flags and
     * the player control map. A null list or map prints as null.
     */
    @Override
    public String toString() {
        return "MTVodPlayerConfig{" +
                "enableABTestWhitelist=" + enableABTestWhitelist +
                ", abTestWhitelistedBusiness=" + (abTestWhitelistedBusiness != null ? abTestWhitelistedBusiness.toString() : null) +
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

    /**
     * Each getter returns the stored collection itself, so changing a returned map or list changes
     * this config.
     */
    public HashMap<String, Integer> getAbProviderConfig() {
        return abProviderConfig;
    }

    public List<String> getAbTestWhitelistedBusiness() {
        return abTestWhitelistedBusiness;
    }

    public HashMap<String, Integer> getForcedProviderOfBusiness() {
        return forcedProviderOfBusiness;
    }

    public int getMaxBufferSizeForMt() {
        return maxBufferSizeForMT;
    }

    public HashMap<String, Integer> getPlayerControlConfig() {
        return playerControlConfig;
    }

    public boolean isEnableAbTestWhitelist() {
        return enableABTestWhitelist;
    }

    public boolean isEnableForcedProviderOfBusiness() {
        return enableForcedProviderOfBusiness;
    }
}
