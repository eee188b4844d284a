package com.sankuai.ng.tts;

import com.sankuai.ng.tts.config.IVoiceConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of the voice configs, each under its voice key: VoicePlayManager adds
 * them and VoicePlayer looks them up when it plays.
 */
public final class VoiceConfigManager {

    private static final VoiceConfigManager INSTANCE = new VoiceConfigManager();

    private final Map<String, IVoiceConfig> configs = new ConcurrentHashMap<>();

    private VoiceConfigManager() {
    }

    public static VoiceConfigManager getInstance() {
        return INSTANCE;
    }

    /** Registers config under key; a later config with the same key replaces it. Nulls are ignored. */
    public void addVoiceConfig(String key, IVoiceConfig config) {
        if (key != null && config != null) {
            configs.put(key, config);
        }
    }

    /** Returns the config registered under key, or null. */
    public IVoiceConfig getVoiceConfig(String key) {
        return key == null ? null : configs.get(key);
    }
}
