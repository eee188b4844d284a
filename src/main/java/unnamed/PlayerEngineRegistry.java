/*
 * Singleton registry that maps three player engine type ids to engine, player and preload class
 * names, and picks an engine type for a business id. resolveEngineType checks these steps in
 * order: a case-insensitive suffix on the id, a forced business-to-provider map, and an A/B
 * whitelist backed by a remote map or AbTestHelper; if none of them decides, it returns
 * TYPE_SYSTEM. Remote settings are read from PlayerHornConfigManager on every call, so results
 * follow the current config. The class-name maps are null until initEngineConfig fills them. Two
 * more methods read integer switches from the config's player control map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放引擎注册表
 * <p>统一管理所有播放引擎的配置</p>
 */
public class PlayerEngineRegistry extends BaseEngineRegistry {
    private List<Integer> engineTypes;

    /**
     * This map and the two below are keyed by engine type id, hold fully qualified class names,
     * and are null until initEngineConfig assigns them.
     */
    private Map<Integer, String> engineClassNames;

    private Map<Integer, String> playerClassNames;

    private Map<Integer, String> preloadClassNames;

    /**
     * 兜底的业务与播放器内核的映射，优先级低于horn后台配置
     */
    private final HashMap<String, Integer> typeOverrides = new HashMap<>();

    /**
     * Private, so the only instance comes from InstanceHolder; it seeds the fallback map with four
     * business ids, all forced to PROVIDER_STREAMLAKE.
     */
    private PlayerEngineRegistry() {
        typeOverrides.put("group_mov_preload_biz", AbTestHelper.PROVIDER_STREAMLAKE);
        typeOverrides.put("native_group_mov_preload_biz", AbTestHelper.PROVIDER_STREAMLAKE);
        typeOverrides.put("MTNativeShortVideo", AbTestHelper.PROVIDER_STREAMLAKE);
        typeOverrides.put("JUMP_MTNativeShortVideo", AbTestHelper.PROVIDER_STREAMLAKE);

        // AbTestHelper receives the application context here, before any resolveEngineType call on
        // this instance can reach getAbKey or getAbEngineType.
        AbTestHelper.init(AppEnvironment2.getInstance().getContext());
    }

    /**
     * The holder class is initialised on the first call, so the registry and its AbTestHelper
     * setup are created lazily and once, under the JVM's class-initialisation locking.
     */
    public static PlayerEngineRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Initialize all 播放引擎
     */
    @Override
    protected void initEngineConfig() {
        super.initEngineConfig();
        // Fresh collections are built on each call, so a repeated call rebuilds the same three
        // entries instead of adding duplicates.
        engineTypes = new ArrayList<>();
        engineTypes.add(TYPE_TENCENT);
        engineTypes.add(TYPE_SYSTEM);
        engineTypes.add(ModeConstants.MODE_SECOND);
        engineClassNames = new HashMap<>();
        preloadClassNames = new HashMap<>();
        playerClassNames = new HashMap<>();

        playerClassNames.put(
                TYPE_TENCENT,
                "com.sankuai.meituan.mtplayer.tx.MTTxVodPlayer");

        engineClassNames.put(
                TYPE_TENCENT,
                "com.sankuai.meituan.mtplayer.tx.engine.TxVodEngine");

        preloadClassNames.put(
                TYPE_TENCENT,
                "com.sankuai.meituan.mtplayer.tx.MTTxVodPreload");

        engineClassNames.put(
                TYPE_SYSTEM,
                "com.sankuai.meituan.mtplayer.oneplayer.engine.OnePlayerVodEngine");

        playerClassNames.put(
                TYPE_SYSTEM,
                "com.sankuai.meituan.mtplayer.oneplayer.OnePlayerVodPlayer");

        preloadClassNames.put(
                TYPE_SYSTEM,
                "com.sankuai.meituan.mtplayer.oneplayer.OnePlayerPreload");

        engineClassNames.put(
                ModeConstants.MODE_SECOND,
                "com.sankuai.meituan.mtplayer.streamlake.engine.StreamLakeVodEngine");

        playerClassNames.put(
                ModeConstants.MODE_SECOND,
                "com.sankuai.meituan.mtplayer.streamlake.StreamLakeVodPlayer");

        preloadClassNames.put(
                ModeConstants.MODE_SECOND,
                "com.sankuai.meituan.mtplayer.streamlake.StreamLakePreload");
    }

    /**
     * Precedence is null id, then suffix, then forced map, then whitelist, then TYPE_SYSTEM;
     * lastRetryPlayerType is used only by AbTestHelper.getAbEngineType.
     */
    @Override
    protected int resolveEngineType(String businessId, int lastRetryPlayerType) {
        if (businessId == null) {
            return TYPE_SYSTEM;
        } else if (businessId.toLowerCase().endsWith("_system")) {
            /**
             * 系统播放器
             */
            return TYPE_SYSTEM;
        } else if (businessId.toLowerCase().endsWith("_tencent")) {
            /**
             * 强制播放到腾讯播放器
             */
            return TYPE_TENCENT;
        } else if (businessId.toLowerCase().endsWith("_ks")) {
            /**
             * 强制播放到StreamLake播放器
             */
            return ModeConstants.MODE_SECOND;
        }


        //获取播放相关的horn配置
        MTVodPlayerConfig playerConfig = PlayerHornConfigManager.getInstance().getPlayerConfig();

        /*
         * horn配置为空或开启了业务强制内核开关时，按业务强制指定播放器内核
         */
        if(playerConfig == null || playerConfig.isEnableForcedProviderOfBusiness()){
            //如果horn中有实验可以强制播放器内核那么优先使用horn中的，没有时使用兜底数据
            HashMap<String, Integer> forcedProviderOfBusiness = typeOverrides;
            // A remote map replaces the fallback only when it is non-null and non-empty, so an
            // empty remote map still uses typeOverrides; e.g. with no config, "MTNativeShortVideo"
            // maps to PROVIDER_STREAMLAKE and returns ModeConstants.MODE_SECOND.
            if (playerConfig != null) {
                HashMap<String, Integer> dynamicAddressMap = playerConfig.getForcedProviderOfBusiness();
                if (dynamicAddressMap != null && !dynamicAddressMap.isEmpty()) {
                    forcedProviderOfBusiness = dynamicAddressMap;
                }
            }
            // The lookup is exact and case-sensitive, unlike the suffix checks; a value matching
            // none of the three providers falls through to the whitelist step.
            if (forcedProviderOfBusiness.containsKey(businessId)) {
                Integer abEnginType = forcedProviderOfBusiness.get(businessId);
                if (abEnginType == AbTestHelper.PROVIDER_TENCENT) {
                    return TYPE_TENCENT;
                } else if (abEnginType == AbTestHelper.PROVIDER_STREAMLAKE) {
                    return ModeConstants.MODE_SECOND;
                } else if (abEnginType == AbTestHelper.PROVIDER_SYSTEM) {
                    return TYPE_SYSTEM;
                }
            }
        }

        //判断业务方是否在A&B测试白名单中
        if (playerConfig != null && playerConfig.isEnableAbTestWhitelist()) {
            List<String> whiteList = playerConfig.getAbTestWhitelistedBusiness();
            boolean inWhiteList = whiteList != null && whiteList.contains(businessId);
            if(inWhiteList){
                //horn的ab实验逻辑
                String abKey = AbTestHelper.getAbKey();
                HashMap<String, Integer> abMap = playerConfig.getAbProviderConfig();
                // A remote entry for the current AB key wins over AbTestHelper's own experiment;
                // isAbTestEnabled decides only when the key is absent, and if it is off the result
                // is TYPE_SYSTEM.
                if(abMap != null && abMap.containsKey(abKey)){
                    Integer abEnginType = abMap.get(abKey);
                    if (abEnginType == AbTestHelper.PROVIDER_TENCENT) {
                        return TYPE_TENCENT;
                    } else if (abEnginType == AbTestHelper.PROVIDER_STREAMLAKE) {
                        return ModeConstants.MODE_SECOND;
                    } else {
                        //其它配置值，默认系统播放器
                        return TYPE_SYSTEM;
                    }
                }

                //a&b实验逻辑
                if (AbTestHelper.isAbTestEnabled()) {
                    return AbTestHelper.getAbEngineType(lastRetryPlayerType);
                }
            }
        }

        /**
         * 其它，默认系统播放器
         */
        return TYPE_SYSTEM;
    }

    /**
     * Returns map where key is engine type, value is engine class name
     *
     * @return map of player engine
     */
    @Override
    protected Map<Integer, String> getEngineClassNames() {
        return engineClassNames;
    }

    @Override
    protected Map<Integer, String> getPlayerClassNames() {
        return playerClassNames;
    }

    /**
     * Get player className by engine type id
     *
     * @param engineTypeId engine type id
     * @return Player className
     */
    public String getPlayerClassName(int engineTypeId) {
        return playerClassNames.get(engineTypeId);
    }

    /**
     * Get preload class name by engine type name
     *
     * @param name engine type name
     * @return Preload className
     */
    protected String getPreloadClassName(String name) {
        // Resolves the name with getEngineType from the base class; -1 means unknown and yields
        // null, as do uninitialised maps and a missing preload entry.
        if (getPlayerClassNames() != null) {
            int engineTypeId = getEngineType(name);
            if (engineTypeId != -1) {
                return preloadClassNames.get(engineTypeId);
            }
        }
        return null;
    }

    /**
     * Get preload class name by engine type id
     *
     * @param engineTypeId engine type id
     * @return Preload className
     */
    public String getPreloadClassNameById(int engineTypeId) {
        return preloadClassNames.get(engineTypeId);
    }

    private static class InstanceHolder {
        private static final PlayerEngineRegistry INSTANCE = new PlayerEngineRegistry();
    }

    /**
     * Returns 0 when there is no config, no control map, no downloadInfoReportCount key, or a null
     * value; otherwise it returns the stored integer.
     */
    public int getDownloadInfoReportCount() {
        MTVodPlayerConfig playerConfig = PlayerHornConfigManager.getInstance().getPlayerConfig();
        if (playerConfig == null) {
            return 0;
        }

        int result = 0;
        HashMap<String, Integer> playerControlMap = playerConfig.getPlayerControlConfig();
        if (playerControlMap != null && playerControlMap.containsKey(
                "downloadInfoReportCount")) {
            Integer blankCount = playerControlMap.get("downloadInfoReportCount");
            if (blankCount != null) {
                result = blankCount;
            }
        }

        return result;
    }

    /**
     * The per-business switch is checked before the global one: for id "foo",
     * "foo_reportEventCost" is tried, then "all_reportEventCost", and only a value of exactly 1
     * enables reporting.
     */
    public boolean isReportEventCostEnabled(String businessId) {
        String horn_key = businessId + "_reportEventCost";
        MTVodPlayerConfig playerConfig = PlayerHornConfigManager.getInstance().getPlayerConfig();
        if(playerConfig != null) {
            HashMap<String, Integer> playerControlMap = playerConfig.getPlayerControlConfig();
            if (playerControlMap != null && playerControlMap.containsKey(horn_key) && playerControlMap.get(horn_key) == 1) {
                return true;
            }
            if (playerControlMap != null && playerControlMap.containsKey("all_reportEventCost") && playerControlMap.get("all_reportEventCost") == 1) {
                return true;
            }
        }
        return false;
    }
}
