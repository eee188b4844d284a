/*
 * Singleton registry that picks the VOD engine for a business key and maps engine types to player,
 * engine and preload class names. resolveEngineType checks, in order, a key suffix, a forced
 * per-business map and an A/B whitelist, and otherwise falls back to the system engine.
 * VodPlayerFactory calls it together with the class-name lookups to pick and instantiate players.
 * Remote settings come from the mtlive PlayerConfig held by LiveConfigManager, not the vodlibrary
 * PlayerConfig, and are read on each call. The provider name is refreshed from the experiment when
 * the singleton is built.
 */
package com.sankuai.meituan.player.vodlibrary;

import com.sankuai.meituan.mtlive.core.BaseEngineRegistry;
import com.sankuai.meituan.mtlive.core.EngineType;
import com.sankuai.meituan.mtlive.core.LiveConfigManager;
import com.sankuai.meituan.mtlive.core.LiveEngineManager;
import com.sankuai.meituan.mtlive.core.bean.PlayerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VodEngineRegistry extends BaseEngineRegistry {

    private List<Integer> supportedTypes;
    /**
     * All class-name maps are keyed by engine type and stay null until init() runs. They then hold
     * entries for the tencent, system and Ks types.
     */
    private Map<Integer, String> engineClassNames;
    private Map<Integer, String> playerClassNames;
    private Map<Integer, String> preloadClassNames;

    // 业务标识对应的默认播放器类型
    private final HashMap<String, Integer> groupTypeByName = new HashMap<String, Integer>();

    /**
     * The holder class delays construction, and with it the provider-name refresh, until the first
     * getInstance call; class initialisation guarantees a single instance.
     */
    private static class InstanceHolder { private static final VodEngineRegistry INSTANCE = new VodEngineRegistry(); }
    public static VodEngineRegistry getInstance() { return InstanceHolder.INSTANCE; }

    /**
     * Built-in fallback mapping every listed business to VodConfig.typeKs (3). It is used when no
     * remote forced-provider map is available.
     */
    private VodEngineRegistry() {
        groupTypeByName.put("group_mov_preload_biz", VodConfig.typeKs);
        groupTypeByName.put("native_group_mov_preload_biz", VodConfig.typeKs);
        groupTypeByName.put("MTNativeShortVideo", VodConfig.typeKs);
        groupTypeByName.put("JUMP_MTNativeShortVideo", VodConfig.typeKs);
        // If LiveEngineManager holds no app context, refreshProviderName does nothing and the
        // default provider name stays.
        VodConfig.refreshProviderName(LiveEngineManager.getInstance().getAppContext());
    }
    @Override
    protected void init() {
        // The base init runs first. tencentType and systemType are inherited members, while the Ks
        // type comes from EngineType.
        super.init();
        supportedTypes = new ArrayList<Integer>();
        supportedTypes.add(tencentType);
        supportedTypes.add(systemType);
        supportedTypes.add(EngineType.typeKs);

        engineClassNames = new HashMap<Integer, String>();
        preloadClassNames = new HashMap<Integer, String>();
        // tencent player
        playerClassNames = new HashMap<Integer, String>();
        playerClassNames.put(tencentType, "com.sankuai.meituan.mtplayer.tx.MTTxVodPlayer");
        engineClassNames.put(tencentType, "com.sankuai.meituan.mtplayer.tx.engine.TxVodEngine");
        preloadClassNames.put(tencentType, "com.sankuai.meituan.mtplayer.tx.MTTxVodPreload");



        // system player
        engineClassNames.put(systemType, "com.sankuai.meituan.mtplayer.oneplayer.engine.OnePlayerVodEngine");
        playerClassNames.put(systemType, "com.sankuai.meituan.mtplayer.oneplayer.OnePlayerVodPlayer");
        preloadClassNames.put(systemType, "com.sankuai.meituan.mtplayer.oneplayer.OnePlayerPreload");

        engineClassNames.put(EngineType.typeKs, "com.sankuai.meituan.mtplayer.streamlake.engine.StreamLakeVodEngine");
        playerClassNames.put(EngineType.typeKs, "com.sankuai.meituan.mtplayer.streamlake.StreamLakeVodPlayer");
        preloadClassNames.put(EngineType.typeKs, "com.sankuai.meituan.mtplayer.streamlake.StreamLakePreload");

    }

    @Override
    protected int resolveEngineType(String businessKey, int playerType) {
        // A null key goes straight to the system engine. VodPlayerFactory passes an empty string
        // instead, which runs the full chain.
        if (businessKey == null) {
            return systemType;
        }
        // Suffix checks ignore case, so "feed_KS" picks EngineType.typeKs before any remote config
        // is read.
        if (businessKey.toLowerCase().endsWith("_system")) {
            return systemType;
        }
        if (businessKey.toLowerCase().endsWith("_tencent")) {
            return tencentType;
        }
        if (businessKey.toLowerCase().endsWith("_ks")) {
            return EngineType.typeKs;
        }
        PlayerConfig playerConfig = LiveConfigManager.getInstance().getPlayerConfig();
        // Forcing applies when no remote config exists or when it enables forcing. A missing or
        // empty remote map falls back to groupTypeByName.
        if (playerConfig == null || playerConfig.isForcedProviderEnabled()) {
            HashMap<String, Integer> groups = groupTypeByName;
            if (playerConfig != null) {
                groups = playerConfig.getForcedProviderOfBusiness();
                if (groups == null || groups.isEmpty()) {
                    groups = groupTypeByName;
                }
            }
            // The lookup is exact and case-sensitive. With no remote config, "MTNativeShortVideo"
            // maps to 3 and returns EngineType.typeKs. A mapped value other than 1, 2 or 3 matches
            // no branch and falls through to the whitelist step.
            if (groups.containsKey(businessKey)) {
                int type = groups.get(businessKey);
                if (type == VodConfig.typeTencent) {
                    return tencentType;
                } else if (type == VodConfig.typeKs) {
                    return EngineType.typeKs;
                } else if (type == VodConfig.typeSystem) {
                    return systemType;
                }
            }
        }

        // Only whitelisted businesses use the experiment. The current provider name is looked up
        // in the A/B provider map, where 2 selects tencent, 3 selects Ks and any other value gives
        // the system engine.
        if (playerConfig != null && playerConfig.isAbTestWhitelistEnabled()) {
            List<String> abTestBusinesses = playerConfig.getAbTestWhitelistedBusinesses();
            if (abTestBusinesses != null && abTestBusinesses.contains(businessKey)) {
                String providerName = VodConfig.getProviderName();
                HashMap<String, Integer> abGroups = playerConfig.getAbProviderConfig();
                if (abGroups != null && abGroups.containsKey(providerName)) {
                    int abType = abGroups.get(providerName);
                    if (abType == VodConfig.typeTencent) {
                        return tencentType;
                    } else if (abType == VodConfig.typeKs) {
                        return EngineType.typeKs;
                    }
                    return systemType;
                }
                // When the provider name is absent from that map, VodConfig translates the name
                // itself and returns the passed playerType for unknown names; isEnabled is always
                // true.
                if (VodConfig.isEnabled()) {
                    playerType = VodConfig.resolvePlayerType(playerType);
                    return playerType;
                }
            }
        }
        // Reached for non-whitelisted keys and for forced values that matched no type.
        return systemType;
    }

    @Override
    protected Map<Integer, String> getEngineClassNames() {
        return engineClassNames;
    }

    @Override
    protected Map<Integer, String> getPlayerClassNames() {
        return playerClassNames;
    }

    /**
     * Returns null when no player map exists or when getEngineType reports -1. Otherwise it
     * returns the preload class for that type, which may itself be null.
     */
    protected String getPreloadClassForUrl(String playUrl) {
        if (getPlayerClassNames() != null) {
            int playerType = getEngineType(playUrl);
            if (playerType != -1) {
                return preloadClassNames.get(playerType);
            }
        }
        return null;
    }

    public String getPlayerClassName(int engineType) {
        return playerClassNames.get(engineType);
    }

    public String getPreloadClassName(int engineType) {
        return preloadClassNames.get(engineType);
    }

    /**
     * The per-id key is checked first, e.g. vodId "feed" reads "feed_reportEventCost", and only
     * the value 1 enables. Any other per-id value doesn't disable, since all_reportEventCost = 1
     * still turns reporting on for every id.
     */
    public boolean isReportEventCostEnabled(String vodId) {
        String key = vodId + "_reportEventCost";
        PlayerConfig playerConfig = LiveConfigManager.getInstance().getPlayerConfig();
        if (playerConfig == null) {
            return false;
        }
        HashMap<String, Integer> playerControlConfig = playerConfig.getPlayerControlConfig();
        if (playerControlConfig != null && playerControlConfig.containsKey(key)) {
            Integer value = playerControlConfig.get(key);
            if (value == 1) {
                return true;
            }
        }

        if (playerControlConfig != null && playerControlConfig.containsKey("all_reportEventCost")) {
            Integer value = playerControlConfig.get("all_reportEventCost");
            if (value == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * A missing config, key or value each give 0.
     */
    public int getDownloadInfoReportCount() {
        PlayerConfig playerConfig = LiveConfigManager.getInstance().getPlayerConfig();
        if (playerConfig == null) {
            return 0;
        }
        HashMap<String, Integer> playerControlConfig = playerConfig.getPlayerControlConfig();
        if (playerControlConfig != null && playerControlConfig.containsKey("downloadInfoReportCount")) {
            Integer value = playerControlConfig.get("downloadInfoReportCount");
            return value == null ? 0 : value;
        }
        return 0;
    }

}
