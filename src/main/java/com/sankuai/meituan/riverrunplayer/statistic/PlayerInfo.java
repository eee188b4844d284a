/*
 * Carries the stream description that StatisticReporter fills once per playback (a version string,
 * the stream URL, "width * height" text and an integer decoder code), which HudPresenter turns
 * into info-table rows.
 */
package com.sankuai.meituan.riverrunplayer.statistic;

public class PlayerInfo {
    private String version;
    private String url;
    /**
     * HudPresenter shows 1 as avcodec, 2 as MediaCodec, and any other value as empty text.
     */
    private int decoder;
    private String resolution;

    public PlayerInfo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDecoder() {
        return decoder;
    }

    public void setDecoder(int decoder) {
        this.decoder = decoder;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
