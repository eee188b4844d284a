package unnamed

/**
 * Outcome of clearing one kind of frequency-control record: Success, or Failure with the error
 * message.
 */
sealed class FrequencyResult {
    /** The records were cleared. */
    object Success : FrequencyResult()

    /** Clearing failed; message says why. */
    data class Failure(val message: String) : FrequencyResult()
}
