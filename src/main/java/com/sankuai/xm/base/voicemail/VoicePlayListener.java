package com.sankuai.xm.base.voicemail;

import android.media.MediaPlayer;

/**
 * Told how playing a voice message goes: the player's prepared, completion and error events.
 */
public interface VoicePlayListener extends MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
}
