/*
 * Keeps one MediaPlayer and the name of the voice it plays; a main-thread handler runs a delayed
 * stop task that tears the player down.
 */
package com.meituan.msi.api.voice;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.meituan.msi.api.IMsiApi;

public class VoiceApi implements IMsiApi {

    MediaPlayer mediaPlayer;
    String currentVoice;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            releasePlayer();
        }
    };

    /**
     * Stops and releases any player, cancels a pending stop task and clears both fields.
     * Synchronized so concurrent callers run one at a time: a second call finds the player already
     * null.
     */
    private synchronized void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        handler.removeCallbacks(stopRunnable);
        mediaPlayer = null;
        currentVoice = null;
    }
}
