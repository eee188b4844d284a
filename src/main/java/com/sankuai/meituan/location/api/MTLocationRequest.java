/*
 * Holds the options for one location-updates request, keyed by a privacy token. Defaults: 1000 ms
 * minimum time interval, distance 0, DEFAULT scene, no extra info. A per-token config value can
 * override the scene.
 */
package com.sankuai.meituan.location.api;

import com.sankuai.meituan.location.core.config.LocateRequestConfig;

public final class MTLocationRequest {
    private boolean needExtraInfo;
    private float minDistanceInterval;
    private long minTimeInterval;
    private LocationScene locationScene;
    private String privacyToken;
    public MTLocationRequest(String privacyToken) {
        this.privacyToken = "";
        this.needExtraInfo = false;
        this.locationScene = LocationScene.DEFAULT;
        this.minTimeInterval = 1000L;
        this.minDistanceInterval = 0f;
        this.privacyToken = privacyToken;
    }

    /**
     * A config value of -1 means no override for this token. For example, -1 with PRODUCER set
     * returns 1, while a config value of 2 returns 2 whatever scene was set.
     */
    public int getLocationScene() {
        int locateScene = LocateRequestConfig.getInstance().getLocateScene(privacyToken);
        return locateScene != -1 ? locateScene : this.locationScene.getScene();
    }

    public float getMinDistanceInterval() {
        return this.minDistanceInterval;
    }

    public long getMinTimeInterval() {
        return this.minTimeInterval;
    }

    public String getPrivacyToken() {
        return this.privacyToken;
    }

    public boolean isNeedExtraInfo() {
        return this.needExtraInfo;
    }

    /**
     * A null scene is ignored, so locationScene is never null and getLocationScene cannot fail on
     * it.
     */
    public void setLocationMode(LocationScene locationScene) {
        if(null != locationScene) {
            this.locationScene = locationScene;
        }
    }

    public void setMinDistanceInterval(float f) {
        this.minDistanceInterval = f;
    }

    public void setMinTimeInterval(long t) {
        this.minTimeInterval = t;
    }

    public void setNeedExtraInfo(boolean needExtraInfo) {
        this.needExtraInfo = needExtraInfo;
    }

    /**
     * The integer codes 0 to 2 are what getLocationScene returns when there is no config override.
     */
    public enum LocationScene {
        DEFAULT(0),
        PRODUCER(1),
        OBSERVER(2);
        private final int scene;

        LocationScene(int scene) {
            this.scene = scene;
        }

        public int getScene() {
            return this.scene;
        }
    }

}
