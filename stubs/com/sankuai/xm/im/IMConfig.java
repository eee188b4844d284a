// Stand-in for the IM SDK's start-up settings (the IM SDK is not in this build): it keeps what
// the app sets.
package com.sankuai.xm.im;

import com.sankuai.xm.network.setting.EnvType;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * IM start-up settings: environment, channels and the per-session-type settings.
 */
public class IMConfig {
    private EnvType env;
    private final Set<Short> channels = new HashSet<>();
    private final Map<ChatConfig.ChatType, ChatConfig.Settings> sessionSettings = new HashMap<>();

    /** Sets the server environment. */
    public void setEnv(EnvType env) {
        this.env = env;
    }

    /** Sets the message channels the app uses. */
    public void setChannels(Set<Short> channels) {
        this.channels.clear();
        this.channels.addAll(channels);
    }

    /** Sets the settings of each session type. */
    public void setSessionSettings(Map<ChatConfig.ChatType, ChatConfig.Settings> settings) {
        sessionSettings.clear();
        sessionSettings.putAll(settings);
    }

    /** The channels set. */
    public Set<Short> getChannels() {
        return Collections.unmodifiableSet(channels);
    }
}
