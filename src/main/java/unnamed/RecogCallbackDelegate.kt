/*
 * Adapts the speech SDK's RecogCallback to a SpeechListener, passing each event straight through
 * and converting each RecogResult with RecogResultConverter. SDK success calls go to
 * onPartialResult, and tempResult calls go to onResult.
 */
package unnamed

import com.meituan.ai.speech.base.net.data.RecogResult
import com.meituan.ai.speech.base.sdk.RecogCallback

internal class RecogCallbackDelegate(
    private val callback: SpeechListener
) : RecogCallback {
    override fun onOvertimeClose(audioId: String) {
        callback.onOvertimeClose(audioId)
    }

    override fun onVoiceDBSize(db: Double) {
        callback.onVoiceDBSize(db)
    }

    override fun start(audioId: String) {
        callback.start(audioId)
    }

    override fun success(audioId: String, result: RecogResult) {
        callback.onPartialResult(audioId, RecogResultConverter.convert(result))
    }

    override fun tempResult(audioId: String, result: RecogResult) {
        callback.onResult(audioId, RecogResultConverter.convert(result))
    }

    override fun failed(audioId: String, code: Int, message: String) {
        callback.failed(audioId, code, message)
    }
}
