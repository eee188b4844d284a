package com.sankuai.meituan.mtlive.core;

import com.sankuai.meituan.mtlive.core.bean.PlayerConfig;

/**
 * Holds the live and on-demand player settings that the engines read: the player config and
 * whether engine libraries are preloaded at start. This build has no remote config source, so the
 * player config stays null (callers then use their built-in defaults) and no preloading is asked
 * for (this build's choice).
 */
public class LiveConfigManager {

    private static class Holder {
        private static final LiveConfigManager instance = new LiveConfigManager();
    }

    public static LiveConfigManager getInstance() {
        return Holder.instance;
    }

    private volatile PlayerConfig playerConfig;
    private volatile boolean soPreloadNeeded;

    private LiveConfigManager() {
    }

    /**
     * Prepares the settings; must run before isSoPreloadNeeded is read. Repeated calls are harmless.
     */
    public synchronized void init() {
        soPreloadNeeded = false;
    }

    /**
     * Whether the engine selectors should load their native libraries at start.
     */
    public boolean isSoPreloadNeeded() {
        return soPreloadNeeded;
    }

    /**
     * The player config, or null when none has been delivered.
     */
    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    /**
     * The player's buffer size in KB: the config's maxBufferSizeForMT when positive, else 15 * 1024.
     */
    public int getBufferSizeKb() {
        PlayerConfig config = playerConfig;
        return config != null && config.getMaxBufferSizeForMT() > 0 ? config.getMaxBufferSizeForMT() : 15 * 1024;
    }
}
