package com.sankuai.meituan.location.core.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-token settings of location requests that remote config may deliver. This build has no
 * remote config source, so no token has a scene of its own (this build's choice).
 */
public class LocateRequestConfig {

    private static class Holder {
        private static final LocateRequestConfig instance = new LocateRequestConfig();
    }

    public static LocateRequestConfig getInstance() {
        return Holder.instance;
    }

    private final Map<String, Integer> scenesByToken = new ConcurrentHashMap<>();

    private LocateRequestConfig() {
    }

    /**
     * The locate scene set for privacyToken, or -1 when none is set.
     */
    public int getLocateScene(String privacyToken) {
        if (privacyToken == null) {
            return -1;
        }
        Integer scene = scenesByToken.get(privacyToken);
        return scene == null ? -1 : scene;
    }
}
