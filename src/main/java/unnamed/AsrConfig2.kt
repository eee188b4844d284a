package unnamed

/**
 * Settings of one speech-recognition session; AsrConfigKt.toAsrConfig copies them into the speech
 * SDK's AsrConfig. Unset values stay at the SDK's zero defaults.
 */
class AsrConfig2 {
    var transmitAudioLength: Int = 0
    var resultCount: Int = 0
    var asrModel: String? = null
    var asrSubModelId: String? = null
    var ignoreTempResult: Int = 0
    var needPunctuation: Int = 0
    var normalizeText: Int = 0
    var recordSoundMaxTime: Int = 0
    var bizData: String? = null
    var checkUltrashortAudio: Int = 0
    var rate: Int = 0
    var supportVad16: Int = 0
    var supportCodec: Int = 0
    var shouldAutoStopAfterOvertime: Boolean = false
    var scene: Int = 0

    /** The session mode the caller asks for (the home's voice input sets 1). */
    var mode: Int = 0

    companion object {
        /** A new config for a caller to adjust. */
        fun create(): AsrConfig2 = AsrConfig2()

        /** A new config with the default settings. */
        fun createDefault(): AsrConfig2 = AsrConfig2()
    }
}
