package com.sankuai.meituan.riverrunplayer.player;

/**
 * Holds the player's resolution and start-up switches (the rows the hud shows). The player's
 * remote configuration that sets them is not part of this build, so they keep their defaults: no
 * configured resolution and no forced switch (this build's choice).
 */
public class ResolutionSingTon {

    private static final ResolutionSingTon INSTANCE = new ResolutionSingTon();

    private String configResolution = "";
    private boolean resolutionForce;
    private boolean optimizeOpenForce;
    private boolean optimizeDropFrameForce;

    private ResolutionSingTon() {
    }

    public static ResolutionSingTon getInstance() {
        return INSTANCE;
    }

    public String getConfigResolution() {
        return configResolution;
    }

    public boolean isResolutionForce() {
        return resolutionForce;
    }

    public boolean isOptimizeOpenForce() {
        return optimizeOpenForce;
    }

    public boolean isOptimizeDropFrameForce() {
        return optimizeDropFrameForce;
    }
}
