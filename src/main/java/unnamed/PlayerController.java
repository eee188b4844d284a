/*
 * Declares the controls a video player offers: state, duration and position queries, option and
 * value lookups by string key, listener registration, view attachment, and playback commands from
 * seek through release.
 */
package unnamed;

import com.sankuai.meituan.player.vodlibrary.view.MTVodPlayerView;

import java.util.Map;

public interface PlayerController {

    int getState();

    void setLooping(boolean loop);

    int setMuted(boolean mute);

    int getIntOption(String key);

    int getIntValue(String key);

    int getDuration();

    int getCurrentPosition();

    Map<String, Object> getStatistics();

    void attachView(MTVodPlayerView view);

    void setErrorListener(PlayerErrorListener listener);

    void setPlayerListener(PlayerListener listener);

    void setEventListener(ResultListener5 listener);

    void setRenderMode(int mode);

    void seekTo(int timeMs);

    void setVolume(float volume);

    void pause();

    void resume();

    void release();

    boolean isPlaying();
}
