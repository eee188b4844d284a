/*
 * Player2 that accepts every call and does nothing: setters and controls are empty, and queries
 * describe an idle, empty player that is not playing and has zero size, position and duration.
 * getExtras hands out a fresh empty map. No notify method is ever called, so listeners set through
 * BasePlayer are stored but never invoked. For example, prepareAsync never produces onPrepared,
 * seekTo never produces a seek-complete callback, and no error or completion is ever reported.
 */
package com.meituan.android.mtplayer.video.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link Player2} implementation that does nothing.
 */
public final class NoopPlayer extends BasePlayer {

    @Override
    public void setSpeed(float speed) {

    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    /**
     * A new map on each call, so nothing a caller adds to it persists.
     */
    @Override
    public Map<String, Object> getExtras() {
        return new HashMap<>();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public void setSurface(Surface surface) {

    }

    @Override
    public void setDisplay(SurfaceHolder sh) {

    }

    @Override
    public void setDataSource(FileDescriptor descriptor, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {

    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {

    }

    /**
     * The value is discarded, so no seek happens later.
     */
    @Override
    public void setStartPosition(long ms) {

    }

    @Override
    public void setUserAgent(String ua) {

    }

    @Override
    public void setAudioStreamType(int streamType) {

    }

    /**
     * Returns at once; no prepared callback follows.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {

    }

    @Override
    public void start() throws IllegalStateException {

    }

    @Override
    public void pause() throws IllegalStateException {

    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    /**
     * Nothing to free, and unlike MediaPlayerImpl, registered listeners are left in place.
     */
    @Override
    public void release() {

    }

    @Override
    public void reset() {

    }

    @Override
    public int getPlayerType() {
        return 0;
    }
}
