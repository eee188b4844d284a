// Stand-in for the player kinds of the maker's video player SDK (mtplayer, not served here): the
// SDK's own decoder (XPLAYER) or the system MediaPlayer (ANDROID).
package com.meituan.android.mtplayer.video.player;

public enum PlayerType {
    TYPE_XPLAYER,
    TYPE_ANDROID
}
