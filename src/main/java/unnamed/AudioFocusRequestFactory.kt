/*
 * Builds an AudioFocusRequest from a caller-supplied focus mode, focus change listener, attribute
 * usage and content type. The one method builds the AudioAttributes first, hands them to the
 * request builder, and always accepts delayed focus gain, so the listener may be told of a gain
 * after the request returns.
 */
package unnamed

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

class AudioFocusRequestFactory {

    /**
     * 构建AudioFocusRequest类实例，该方法仅供O以上版本使用

     * @param audioFocusChangeListener 焦点变更时的回调接口实现
     * @param focusMode 音频焦点类型（如 AUDIOFOCUS_GAIN_TRANSIENT）
     * @param audioAttributeUsageType 音频用途（如 USAGE_VOICE_COMMUNICATION）
     * @param audioAttributeContentType 音频数据类型（如 CONTENT_TYPE_SPEECH）
     */
    @SuppressLint("NewApi")
    fun buildAudioFocusRequest(audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener, focusMode: Int,
                               audioAttributeUsageType: Int, audioAttributeContentType: Int): AudioFocusRequest {
        // @SuppressLint only silences the lint API check, so callers must check for Android O (API
        // 26) or later themselves, because AudioFocusRequest and its builder do not exist on
        // earlier versions.
        return AudioFocusRequest.Builder(focusMode).run {
            // 设置音频属性（音频用途和音频类型，分别设置）
            setAudioAttributes(AudioAttributes.Builder().run {
                //设置音频使用类型
                setUsage(audioAttributeUsageType)
                //设置音频类型
                setContentType(audioAttributeContentType)
                build()
            })
                // 设置是否接受延迟焦点。这里接受延迟。
                .setAcceptsDelayedFocusGain(true)
                // 设置音频焦点事件监听
                .setOnAudioFocusChangeListener(audioFocusChangeListener)
                .build()
        }
    }

}
