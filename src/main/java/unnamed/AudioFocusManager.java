/*
 * Shares one transient audio focus claim among several callers through a single instance, each
 * caller identified by an integer position. requestFocus gets the system AudioManager on first
 * use. It asks the system for focus only when that position is not already recorded. abandonFocus
 * removes the position and gives focus up only once no position remains. Until requestFocus has
 * run, the AudioManager is unset and abandonFocus does nothing. For example, requesting positions
 * 3 and 7 sends two requests, abandoning 3 keeps focus, and abandoning 7 releases it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.NonNull;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AudioFocusManager {

    private AudioManager audioManager;

    private AudioAttributes audioAttributes;
    /**
     * Built only on API 26 and later and stays null below that, where the stream-based calls with
     * a null listener are used instead.
     */
    private AudioFocusRequest focusRequest;
    // 使用set记录每次请求焦点的位置，防止重复请求焦点
    private Set<Integer> activeRequests = new LinkedHashSet<>();

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final AudioFocusManager INSTANCE = new AudioFocusManager();

    @SuppressLint("NewApi")
    private AudioFocusManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            this.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }
    }

    @SuppressLint("NewApi")
    public void abandonFocus(int position) {
        if (audioManager != null) {
            // 放弃这个位置请求的焦点
            if (activeRequests.contains(position)) {
                // A position that is unknown or already abandoned returns early, so repeated
                // abandon calls cannot release focus still held for other positions.
                activeRequests.remove(position);
            } else {
                return;
            }
            // 只有全部焦点被放弃之后才真正放弃焦点
            if (activeRequests.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioManager.abandonAudioFocusRequest(focusRequest);
                } else {
                    audioManager.abandonAudioFocus(null);
                }
            }
        }
    }

    /**
     * 音频焦点请求
     * @param position 请求焦点的位置
     */
    @SuppressLint("NewApi")
    public void requestFocus(@NonNull Context context, int position) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        // Different positions each send their own request even while focus is already held; only a
        // repeat of a recorded position is skipped.
        if (!activeRequests.contains(position)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.requestAudioFocus(focusRequest);
            } else {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            activeRequests.add(position);
        }
    }

    public static AudioFocusManager getInstance() {
        return INSTANCE;
    }
}
