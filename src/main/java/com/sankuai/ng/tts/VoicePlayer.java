/*
 * Plays a sequence of words as one audio stream through a single ExoPlayer held by a process-wide
 * singleton. playVoice looks up the word-to-file mapping for a config key, turns each word into a
 * progressive media source and prepares them concatenated, so the words play one after another. A
 * listener installed by initPlayer turns player state changes and errors into PlayCallback start,
 * end and error calls, and each validation failure in playVoice reports through the same error
 * callback. release discards the ExoPlayer, and the next playVoice builds a new one.
 */
package com.sankuai.ng.tts;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.sankuai.ng.tts.config.IVoiceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LogUtils4;

final public class VoicePlayer {
    public static final String TAG = "VoicePlayer";
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built instance.
     */
    private static volatile VoicePlayer mInstance;

    private static final String APPLICAION_NAME = "erp_pos";

    private static final DefaultExtractorsFactory DEFAULT_EXTRACTORS_FACTORY = new DefaultExtractorsFactory();

    private final Context mContext;
    private SimpleExoPlayer mPlayer;
    private PlayCallback mPlayCallback;
    /**
     * Playback state from the previous listener call, starting at 1 (idle) so the first idle
     * report is not taken as an end.
     */
    private int mLastPlayState = 1;
    private String mUserAgent = "";


    private VoicePlayer(Context context) {

        // Keeps the application context, so the singleton holds no reference to the caller's
        // component.
        this.mContext = context.getApplicationContext();
        mUserAgent = Util.getUserAgent(context, APPLICAION_NAME);
        initPlayer();
    }

    public static VoicePlayer getInstance(Context context) {

        if (mInstance == null) {

            synchronized (VoicePlayer.class) {

                if (mInstance == null) {

                    mInstance = new VoicePlayer(context);
                }
            }
        }

        return mInstance;
    }

    public void initPlayer() {
        LogUtils4.debug(TAG, "initPayler mLastPlayState = " + mLastPlayState);
        // Reset for the new ExoPlayer, whose first state is idle.
        mLastPlayState = 1;
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(mContext);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mContext);
        mPlayer = new SimpleExoPlayer.Builder(mContext, renderersFactory).setTrackSelector(trackSelector).build();
        // The listener reads mPlayer and mPlayCallback at call time, so it reports to whichever
        // callback is current.
        mPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {


            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                //播放状态回调：1 空闲，3 就绪，4 结束
                switch (playbackState) {
                    // Entering idle from any other state counts as an end, e.g. stop() during
                    // playback (3 to 1), unless a player error caused it, since onPlayerError
                    // already reports that. Staying idle reports nothing.
                    case 1:
                        if (mLastPlayState != playbackState && mPlayer.getPlayerError() == null) {
                            if (mPlayCallback != null) {
                                mPlayCallback.onPlayEnd();
                            }
                        }
                        break;
                    // Fires each time the player becomes ready, which can happen more than once
                    // for one prepared source, for example after buffering.
                    case 3:
                        if (mPlayCallback != null) {
                            mPlayCallback.onPlayStart();
                        }
                        break;
                    // Ended is reached once the whole concatenated source has played, so one
                    // utterance yields one end report.
                    case 4:
                        if (mPlayCallback != null) {
                            mPlayCallback.onPlayEnd();
                        }
                        break;
                    default:
                        break;
                }
                // Recorded after the switch so the idle check compares against the previous state.
                mLastPlayState = playbackState;
            }

            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackScaleRatio) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

                LogUtils4.exception(TAG, error);

                if (mPlayCallback != null) {
                    mPlayCallback.onPlayError();
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }
        });
    }

    /**
     * Aborts with onPlayError when the config for the key is missing, its mapping is null or
     * empty, or the array is null; no media is prepared in those cases.
     */
    void playVoice(String[] textArray, String voiceConfigKey) {

        try {
            IVoiceConfig config = VoiceConfigManager.getInstance().getVoiceConfig(voiceConfigKey);

            if (config == null) {
                LogUtils4.error(TAG, "config == null");
                if (mPlayCallback != null) {
                    mPlayCallback.onPlayError();
                }
                return;
            }
            HashMap<String, String> wordMapping = config.getWordVoiceMapping();
            if (wordMapping == null || wordMapping.isEmpty()) {
                if (mPlayCallback != null) {
                    LogUtils4.error(TAG, "wordMapping == null");
                    mPlayCallback.onPlayError();
                }
                return;
            }

            if (textArray == null) {
                if (mPlayCallback != null) {
                    LogUtils4.error(TAG, "textArray == null");
                    mPlayCallback.onPlayError();
                }
                return;
            }

            // Words are matched in upper case and "-" entries are skipped; for example
            // {"a","-","b"} becomes ["A","B"] if the mapping holds both keys, while any unmapped
            // word aborts the whole utterance.
            List<String> contents = new ArrayList<>();
            for (String text : textArray) {
                if ("-".equals(text)) {
                    continue;
                }
                //wordMapping 中有没有相应的映射
                if (!wordMapping.containsKey(text.toUpperCase())) {
                    mPlayCallback.onPlayError();
                    LogUtils4.error(TAG, "not find text mapping, text = " + text);
                    return;
                }
                contents.add(text.toUpperCase());
            }

            // An array holding only "-" entries, or none at all, leaves nothing to play and is
            // reported as an error.
            if (contents.isEmpty()) {
                if (mPlayCallback != null) {
                    LogUtils4.error(TAG, "realContentList == 0");
                    mPlayCallback.onPlayError();
                }
                return;
            }

            //生成要拼接成的音频流
            MediaSource[] mediaSources = new MediaSource[contents.size()];
            for (int i = 0; i < contents.size(); i++) {
                String content = contents.get(i);
                // The config turns each word's mapped file path into the media URI.
                String filePath = config.getWordVoiceMapping().get(content);
                mediaSources[i] = new ProgressiveMediaSource.Factory(
                        new DefaultDataSourceFactory(mContext, mUserAgent),
                        DEFAULT_EXTRACTORS_FACTORY).createMediaSource(MediaItem.fromUri(config.getMediaUri(filePath)));
            }

            // Concatenation makes the words one timeline played in order.
            MediaSource mediaSource = new ConcatenatingMediaSource(mediaSources);
            // After release the player is null, so it is rebuilt here before preparing.
            if (mPlayer == null) {
                initPlayer();
            }
            // 准备拼接后的音频流
            mPlayer.prepare(mediaSource);
            // 准备好后自动播放
            mPlayer.setPlayWhenReady(true);


        } catch (Exception e) {
            // Any exception while building or preparing sources is reported as a play error so the
            // caller's queue can advance.
            LogUtils4.error(TAG, "voice played occours exception:" + e.getMessage());
            if (mPlayCallback != null) {
                mPlayCallback.onPlayError();
            }
        }
    }

    /**
     * Frees the ExoPlayer; the singleton remains, and the next playVoice builds a fresh player.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Stops without releasing; the listener reports the resulting move to idle as an end unless a
     * player error is set.
     */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    /**
     * Holds one callback; a later call replaces the earlier one.
     */
    void setPlayCallback(PlayCallback callback) {

        this.mPlayCallback = callback;
    }
}
