package unnamed

import android.view.View

/**
 * Turns a view into a hold-to-talk voice button: a long press records and recognises speech.
 */
object VoiceButtonHelper {

    /**
     * Hooks a long-press listener on [view] (keeping its own touch listener) that starts recognition
     * with [asrConfig] and reports the text, a failure or the time-out.
     */
    @JvmStatic
    fun bind(
        view: View,
        config: ASRTriggerConfig,
        asrConfig: AsrConfig2,
        success: (String) -> Unit,
        failed: (Int, String) -> Unit,
        onOverTime: ResultSupplier<Unit>
    ) {
        LongPressTouchListener2(config, asrConfig, view, success, failed, onOverTime).attachTouchHook(view)
    }

    /**
     * Removes the voice button's touch listener from [view].
     */
    fun unbind(view: View) {
        view.setOnTouchListener(null)
    }
}
