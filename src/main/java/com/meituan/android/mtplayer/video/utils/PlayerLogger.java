/*
 * Sends player events to the Logan log: the video URL, which player type was created, free-form
 * tagged messages, and server messages that are also echoed to DebugLog. Every call sits in a try
 * block that swallows any Exception, so a logging failure never reaches the player code that
 * called it.
 */
package com.meituan.android.mtplayer.video.utils;

import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.meituan.android.mtplayer.video.BasePlayerParam;

public class PlayerLogger {
    /**
     * A null playerParams throws inside the try and is swallowed; a null or empty URL writes
     * nothing.
     */
    public static void logVideoUrl(BasePlayerParam playerParams) {
        try {
            String videoUrl = playerParams.getVideoUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                Logan.w("MTPlayer Video Url: " + videoUrl, 3);
            }
        } catch (Exception e) {
            // no-op
        }
    }

    public static void logPlayerCreation(String playerType) {
        try {
            Logan.w("MTPlayer CreatePlayer using: " + playerType, 3);
        } catch (Exception e) {
            // no-op
        }
    }

    public static void logMessage(String tag, String message) {
        try {
            Logan.w(tag + ": " + message, 3);
        } catch (Exception e) {
            // no-op
        }
    }

    /**
     * The message goes to DebugLog under a fixed tag, which prints only while DebugLog is enabled,
     * and then to Logan with an extra "MTPlayer_Server" label. Unlike logMessage, tag and message
     * are joined by ":" with no space.
     */
    public static void logServerMessage(String tag, String message) {
        try {
            DebugLog.debug("MTVideoLoganHelper", message);
            Logan.w(tag + ":" + message, 3, new String[]{"MTPlayer_Server"});
        } catch (Exception e) {
            // no-op
        }
    }
}
