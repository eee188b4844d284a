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
    private final java.util.List<ResolutionHornListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Told when the remote configuration forces a resolution or a start-up switch (never in this build, which
     * has no such configuration).
     */
    public interface ResolutionHornListener {
        void onOptimizeVideoForce(boolean optimizeFindStreamInfoForce, boolean optimizeVideoOpenForce);

        void onResolutionForce(boolean needReload);
    }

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

    /** Adds a listener for forced changes. */
    public void register(ResolutionHornListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Removes a listener added with register. */
    public void unRegister(ResolutionHornListener listener) {
        listeners.remove(listener);
    }
}
