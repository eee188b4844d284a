package unnamed;

import android.graphics.RectF;

/**
 * What the scan view scans for: the privacy scene token and the scan area.
 */
public class ScanConfig {
    private final String sceneToken;
    private final RectF scanRect;

    private ScanConfig(Builder builder) {
        sceneToken = builder.sceneToken;
        scanRect = builder.scanRect;
    }

    public String getSceneToken() {
        return sceneToken;
    }

    public RectF getScanRect() {
        return scanRect;
    }

    /** Collects the settings; build() makes the config. */
    public static class Builder {
        private String sceneToken;
        private RectF scanRect;

        public Builder setSceneToken(String sceneToken) {
            this.sceneToken = sceneToken;
            return this;
        }

        public Builder setScanRect(RectF scanRect) {
            this.scanRect = scanRect;
            return this;
        }

        public ScanConfig build() {
            return new ScanConfig(this);
        }
    }
}
