/*
 * Supplies a VAD processor that does nothing. Every hook is empty, getVadConfig returns null, and
 * process returns a zero-length array whatever samples come in. AsrPlatformImpl adds one before
 * each recording.
 */
package unnamed

import com.meituan.ai.speech.base.net.data.ServerVadInfo
import com.meituan.ai.speech.base.processor.IVadProcessor
import com.meituan.ai.speech.base.processor.config.IVadConfig

internal class EmptyVadProcessor : IVadProcessor {
    override fun process(appKey: String, t: ShortArray, isAgent: Boolean): ShortArray? {
        return ShortArray(0)
    }

    override fun onServerVadResult(
        appKey: String,
        isNewChange: Boolean,
        index: Int,
        info: Array<ServerVadInfo>?
    ) {
    }

    override fun getVadConfig(appKey: String): IVadConfig? {
        return null
    }

    override fun onStart(appKey: String, sessionId: String) {
    }

    override fun onEnd(appKey: String) {
    }
}
