// Stand-in for the ijk media player library (an in-house ijkplayer fork, native video engine; no registry serves it):
// the player interface and its listeners, as the RiverRun player calls them.
package com.meituan.ijk.media.player;

/** A media player as the RiverRun player drives it, with the listeners it sets. */
public interface IMediaPlayer {

    /** Told when the stream is ready to play. */
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    /** Told when playback reaches the end of the stream. */
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    /** Told how much of the stream is buffered. */
    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    /** Told when a seek has finished. */
    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    /** Told when the video's size is known or changes. */
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    /** Told of a playback error; true if handled. */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    /** Told of playback information (rendering start, buffering …); true if handled. */
    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
