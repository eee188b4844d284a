/*
 * A lazily created singleton that registers listeners for several Horn keys through
 * LiveQosConfig.reportEvent and keeps the parsed results in fields: a hot-switch app list, a
 * player config and an engine config. The listener callbacks replace these fields when a key
 * changes, and getters read them without locking. getPlayerConfig falls back to Horn's cache and
 * then to a copy that the player config listener writes to a CIPStorageCenter store, so a value
 * can be found before any callback arrives. needSoPreload reads its key from the Horn cache on
 * every call instead of from a field.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerHornConfigManager {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile PlayerHornConfigManager instance;
    /**
     * The last hot-switch JSON seen; new values are compared against it so the list is reparsed
     * only when the text changes.
     */
    private String hotSwitchConfigJson = null;
    /**
     * Set by parsePlayerConfig and cleared by the player config listener when its flag is false;
     * getBufferSizeKb and getPlayerConfig read it without a lock.
     */
    private MTVodPlayerConfig hornConfig;
    private PlayerConfig engineConfig;
    private String cachedJson = null;
    private final Gson gson = new Gson();
    /**
     * Cleared at the start of each parse and then refilled, so a parse that fails midway leaves
     * only the entries built before the failure.
     */
    private List<HotSwitchApp> hotSwitchApps = new ArrayList<>();

    /**
     * Registering in the constructor ties the listeners to the single instance, so they are added
     * once, on the first getInstance call.
     */
    private PlayerHornConfigManager() {
        registerHornListeners();
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from building two instances.
     */
    public static PlayerHornConfigManager getInstance() {
        if (instance == null) {
            synchronized (PlayerHornConfigManager.class) {
                if (instance == null) {
                    instance = new PlayerHornConfigManager();
                }
            }
        }
        return instance;
    }


    private void registerHornListeners() {
        // Only the first four keys are put into Horn debug mode; the player type key is not.
        if (AppEnvironment2.getInstance().isDebug()) {
            Horn.debug(AppEnvironment2.getInstance().getContext(), "MTLive_SDK_HotSwitch", true);
            Horn.debug(AppEnvironment2.getInstance().getContext(), "MTVodPlayer_SDK_Config", true);
            Horn.debug(AppEnvironment2.getInstance().getContext(), "MTLive_Log_Config", true);
            Horn.debug(AppEnvironment2.getInstance().getContext(), "MTLive_Online_Issue_Fix", true);
        }
        LiveQosConfig.reportEvent("MTLive_SDK_HotSwitch", new HornChangeListener() {
            @Override
            public void onChanged(boolean b, String s) {
                // A false flag and a null string are treated alike, so turning the key off stores
                // null; parseHotSwitchConfig then returns early on null and the previous app list
                // stays.
                if (!b || s == null) {
                    s = null;
                }
                if (!TextUtils.equals(hotSwitchConfigJson, s)) {
                    hotSwitchConfigJson = s;
                    parseHotSwitchConfig(hotSwitchConfigJson);
                }
            }
        });

        LiveQosConfig.reportEvent("MTVodPlayer_SDK_Config", new HornChangeListener() {
            @Override
            public void onChanged(boolean b, String s) {
                // On success the raw JSON is saved before parsing, so getPlayerConfig can rebuild
                // the config from storage later; storage errors are swallowed so that parsing
                // still runs.
                if (b) {
                    try {
                        CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(AppEnvironment2.getInstance().getContext(), "mtplayer_horn");
                        if (cipStorageCenter != null) {
                            cipStorageCenter.setString("MTVodPlayer_SDK_Config", s);
                        }
                    } catch (Exception e) {
                    }

                    parsePlayerConfig(s);
                } else {
                    // Dropping the parsed config makes the next getPlayerConfig reload it from the
                    // cache or from storage.
                    hornConfig = null;
                }
            }
        });

        LiveQosConfig.reportEvent("MTLive_Log_Config", new HornChangeListener() {
            @Override
            public void onChanged(boolean b, String s) {
                LogHornManager.getInstance().updateConfig(b, s);
            }
        });

        LiveQosConfig.reportEvent("MTLive_Online_Issue_Fix", new HornChangeListener() {
            @Override
            public void onChanged(boolean b, String s) {
                LiveCoreLogger.logTrace("MTLiveBugFix", s);
            }
        });

        LiveQosConfig.reportEvent("MTLIVE_PlayerType_Config_android", new HornChangeListener() {
            @Override
            public void onChanged(boolean b, String s) {
                // A false flag keeps the previous engineConfig, unlike the player config key,
                // which clears its field.
                if (!b) {
                    return;
                }
                parseEngineConfig(s);
            }
        });
    }

    /**
     * Walks sdk_hotswitch, then projects, then project_configs, building one HotSwitchApp per app
     * entry, one SearchFilter per project with project_id as keyword, and one HotSwitchSceneConfig
     * per config. getJSONArray throws when sdk_hotswitch is absent, and because the list was
     * already cleared, the catch leaves it empty.
     */
    private void parseHotSwitchConfig(String hornConfig) {
        if (TextUtils.isEmpty(hornConfig)) return;
        try {
            hotSwitchApps.clear();
            JSONObject jsonObject = new JSONObject(hornConfig);
            JSONArray sdk_hotswitch = jsonObject.getJSONArray("sdk_hotswitch");
            if (sdk_hotswitch != null) {
                for (int i = 0, size = sdk_hotswitch.length(); i < size; i++) {
                    JSONObject object = sdk_hotswitch.getJSONObject(i);
                    if (object != null) {
                        HotSwitchApp hotSwitchApp = new HotSwitchApp();
                        hotSwitchApp.setAppId(object.optString("app_id"));
                        JSONArray jsonArray = object.optJSONArray("projects");
                        List<SearchFilter> filters = null;
                        if (jsonArray != null) {
                            filters = new ArrayList<>();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jo = jsonArray.getJSONObject(j);
                                if (jo != null) {
                                    SearchFilter filter = new SearchFilter();
                                    filter.setKeyword(jo.optString("project_id"));
                                    JSONArray jsonArray1 = jo.optJSONArray("project_configs");
                                    if (jsonArray1 != null) {
                                        List<HotSwitchSceneConfig> hsc = new ArrayList<>();
                                        for (int l = 0; l < jsonArray1.length(); l++) {
                                            JSONObject obj = jsonArray1.getJSONObject(l);
                                            if (obj != null) {
                                                HotSwitchSceneConfig hc = new HotSwitchSceneConfig();
                                                hc.setSceneType(obj.optString("scene_type"));
                                                hc.setSdkType(obj.optString("sdk_type"));
                                                hsc.add(hc);
                                            }
                                        }
                                        filter.setItems(hsc);
                                    }
                                    filters.add(filter);
                                }
                            }
                            hotSwitchApp.setProjects(filters);
                        }
                        hotSwitchApps.add(hotSwitchApp);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty input is ignored and a parse failure is only logged, so the last good engineConfig
     * stays in both cases.
     */
    private void parseEngineConfig(String engineConfigJson) {
        if (TextUtils.isEmpty(engineConfigJson)) {
            return;
        }
        try {
            engineConfig = gson.fromJson(engineConfigJson, PlayerConfig.class);
        } catch (Exception e) {
            Log.e("EngineHornSelector", String.valueOf(e));
        }
    }

    /**
     * synchronized so that the listener and getPlayerConfig do not interleave writes. Gson returns
     * null for null or empty JSON, which clears hornConfig, but a thrown parse error leaves
     * hornConfig as it was and returns null.
     */
    private synchronized MTVodPlayerConfig parsePlayerConfig(String playerConfigJson) {
        try {
            hornConfig = gson.fromJson(playerConfigJson, MTVodPlayerConfig.class);
            return hornConfig;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the field into a local once, so a concurrent clear cannot null it between the check
     * and the return; falls back to 15 * 1024 = 15360 KB when no config is held or its value is
     * zero or less.
     */
    public int getBufferSizeKb() {
        MTVodPlayerConfig playerConfig = hornConfig;
        if (playerConfig != null && playerConfig.getMaxBufferSizeForMt() > 0) {
            return playerConfig.getMaxBufferSizeForMt();
        } else {
            return 15 * 1024;
        }
    }

    /**
     * Reloads only when no config is held: first from Horn's cache, with that lookup timed into
     * PerfLogger, then from the stored copy if the cache is empty. The parsed result is kept in
     * hornConfig, so later calls return it directly; if both sources are empty the result is null
     * and the next call tries again.
     */
    public MTVodPlayerConfig getPlayerConfig() {
        if (hornConfig == null) {
            long start = System.currentTimeMillis();
            String hornJson = Horn.accessCache("MTVodPlayer_SDK_Config");
            long hornNotFetch = System.currentTimeMillis() - start;
            PerfLogger.log(AppEnvironment2.getInstance().getContext(), "hornLoad", "hornNotFetch:" + hornNotFetch);
            try {
                if (TextUtils.isEmpty(hornJson)) {
                    CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(AppEnvironment2.getInstance().getContext(), "mtplayer_horn");
                    if (cipStorageCenter != null) {
                        hornJson = cipStorageCenter.getString("MTVodPlayer_SDK_Config", "");
                    }
                }
            } catch (Exception e) {
            }
            return parsePlayerConfig(hornJson);
        } else {
            return hornConfig;
        }
    }

    /**
     * A missing key, invalid JSON or any value other than 1 gives false, because every exception
     * is swallowed and falls through to the final return.
     */
    public synchronized boolean needSoPreload() {
        try {
            String jsonStr = Horn.accessCache("MTLive_Online_Issue_Fix");
            LiveCoreLogger.logTrace("MTLiveBugFix", "needSoPreload " + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            return jsonObject.optInt("android_need_so_preload") == 1;
        } catch (Exception e) {
        }
        return false;
    }


    public void reset() {

    }

}
