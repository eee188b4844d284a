/*
 * PlayerEventListener in which all nine callbacks are empty. It serves where player and source
 * events must be accepted but ignored, and the class is not final, so a subclass can override only
 * the events it needs.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * 播放器状态监听空操作
 */

public class NoOpPlayerListener implements PlayerEventListener {
    @Override
    public void onPlayerStateChanged(ActionCallback6 tpPlayerManager, boolean state) {

    }

    @Override
    public void onPlayerError(ActionCallback6 tpPlayerManager, int what, int extra) {

    }

    @Override
    public void onViewAttached(@NonNull ViewParams bundle) {

    }

    @Override
    public void onSourceError(SourceMarker boxConfig, int what, int extra) {

    }

    @Override
    public void onSourceInfo(SourceMarker boxConfig, int what, int extra) {

    }

    /**
     * Progress updates carry the playing flag, the speed and the current, duration and buffer
     * values, and all of them are dropped here.
     */
    @Override
    public void onProgressUpdate(ActionCallback6 tpPlayerManager, boolean isPlaying, float speed, int current, int duration, int buffer) {

    }

    @Override
    public void onPlayerInfo(ActionCallback6 tpPlayerManager, int what, int extra) {

    }

    @Override
    public void onSourceStateChanged(SourceMarker boxConfig, boolean isPlaying) {

    }

    @Override
    public void onViewDetached(@NonNull ViewParams bundle) {

    }
}
