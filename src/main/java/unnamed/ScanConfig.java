package unnamed;

import android.graphics.RectF;

/**
 * What the scan view scans for: the privacy scene token and the scan area, and how (code types,
 * dark-scene and zoom aids, several codes at once).
 */
public class ScanConfig {
    private final String sceneToken;
    private final RectF scanRect;
    private final boolean darkOpen;
    private final boolean autoZoomerOpen;
    private final boolean zoomRestoreOpen;
    private final boolean multiCodeScanTrigger;
    private final int maxNumber;
    private final int multiFrameNumber;
    private final int scanType;
    private final int scanSubType;

    private ScanConfig(Builder builder) {
        sceneToken = builder.sceneToken;
        scanRect = builder.scanRect;
        darkOpen = builder.darkOpen;
        autoZoomerOpen = builder.autoZoomerOpen;
        zoomRestoreOpen = builder.zoomRestoreOpen;
        multiCodeScanTrigger = builder.multiCodeScanTrigger;
        maxNumber = builder.maxNumber;
        multiFrameNumber = builder.multiFrameNumber;
        scanType = builder.scanType;
        scanSubType = builder.scanSubType;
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
        private boolean darkOpen;
        private boolean autoZoomerOpen;
        private boolean zoomRestoreOpen;
        private boolean multiCodeScanTrigger;
        private int maxNumber;
        private int multiFrameNumber;
        private int scanType;
        private int scanSubType;

        public Builder setSceneToken(String sceneToken) {
            this.sceneToken = sceneToken;
            return this;
        }

        public Builder setScanRect(RectF scanRect) {
            this.scanRect = scanRect;
            return this;
        }

        public Builder setDarkOpen(boolean darkOpen) {
            this.darkOpen = darkOpen;
            return this;
        }

        public Builder setAutoZoomerOpen(boolean autoZoomerOpen) {
            this.autoZoomerOpen = autoZoomerOpen;
            return this;
        }

        public Builder setZoomRestoreOpen(boolean zoomRestoreOpen) {
            this.zoomRestoreOpen = zoomRestoreOpen;
            return this;
        }

        public Builder setMultiCodeScanTrigger(boolean multiCodeScanTrigger) {
            this.multiCodeScanTrigger = multiCodeScanTrigger;
            return this;
        }

        public Builder setMaxNumber(int maxNumber) {
            this.maxNumber = maxNumber;
            return this;
        }

        public Builder setMultiFrameNumber(int multiFrameNumber) {
            this.multiFrameNumber = multiFrameNumber;
            return this;
        }

        public Builder setScanType(int scanType) {
            this.scanType = scanType;
            return this;
        }

        public Builder setScanSubType(int scanSubType) {
            this.scanSubType = scanSubType;
            return this;
        }

        public ScanConfig build() {
            return new ScanConfig(this);
        }
    }
}
