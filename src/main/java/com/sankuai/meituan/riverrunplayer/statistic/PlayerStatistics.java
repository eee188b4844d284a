/*
 * Holds one sample of playback counters. StatisticReporter overwrites it on each poll and
 * HudPresenter reads it to fill the statistics rows. The player returns most of these as long
 * values, which are stored here as float.
 */
package com.sankuai.meituan.riverrunplayer.statistic;

public class PlayerStatistics {

    /**
     * Milliseconds: HudPresenter formats values below 1000 as msec and values from 1000 up as
     * seconds.
     */
    private float videoCachedDuration;
    private float videoCachedBytes;
    /**
     * The HUD treats this as a byte count over 1000 ms, so it reads as bytes per second.
     */
    private float tcpSpeed;
    private float audioCachedBytes;
    private float audioCachedDuration;
    private float videoDecodeFps;
    /**
     * Shown divided by 1000 with a kbs suffix, so 250000 reads as 250.00 kbs.
     */
    private float bitRate;
    /**
     * Shown before the decode rate, as output / decode frames per second.
     */
    private float videoOutputFps;

    public PlayerStatistics() {
    }

    public float getVideoCachedDuration() {
        return videoCachedDuration;
    }

    public void setVideoCachedDuration(float videoCachedDuration) {
        this.videoCachedDuration = videoCachedDuration;
    }

    public float getAudioCachedBytes() {
        return audioCachedBytes;
    }

    public void setAudioCachedBytes(float audioCachedBytes) {
        this.audioCachedBytes = audioCachedBytes;
    }

    public float getTcpSpeed() {
        return tcpSpeed;
    }

    public void setTcpSpeed(float tcpSpeed) {
        this.tcpSpeed = tcpSpeed;
    }

    public float getAudioCachedDuration() {
        return audioCachedDuration;
    }

    public void setAudioCachedDuration(float audioCachedDuration) {
        this.audioCachedDuration = audioCachedDuration;
    }

    public float getVideoCachedBytes() {
        return videoCachedBytes;
    }

    public void setVideoCachedBytes(float videoCachedBytes) {
        this.videoCachedBytes = videoCachedBytes;
    }

    public void setVideoDecodeFps(float videoDecodeFps) {
        this.videoDecodeFps = videoDecodeFps;
    }

    public float getVideoDecodeFps() {
        return this.videoDecodeFps;
    }

    public float getBitRate() {
        return bitRate;
    }

    public void setBitRate(float bitRate) {
        this.bitRate = bitRate;
    }

    public void setVideoOutputFps(float fps) {
        this.videoOutputFps = fps;
    }

    public float getVideoOutputFps() {
        return this.videoOutputFps;
    }
}
